/*
 * Fetches one page of MDC record entries from one of two endpoints, chosen by the type given to
 * the constructor. The page is parsed with Gson and reported through one callback as status, total
 * count, list and message. The list field is reset to a new empty list each time getMdcRoadContent
 * starts, so the failure paths of that call pass this empty list. Unlike the request classes that
 * show a toast, onError here also goes to the callback, so the caller sees every outcome.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.MdcRoadBean;
import com.zaldetec.mdcclient.request_result.UserMdcRoadContentCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class MdcRoadContentRequest extends BaseRequest {

    /**
     * Holds the parsed page. It is replaced at the start of each call and again after parsing
     * succeeds.
     */
    private List<MdcRoadBean> mdcRoadBeanList;

    private UserMdcRoadContentCallBack userMdcRoadContentCallBack;

    private Context context;

    /**
     * Set in the constructor and used only to choose the endpoint. The separate type argument of
     * getMdcRoadContent is what goes into the request body.
     */
    private String mdc_type;

    public MdcRoadContentRequest(Context context,String type,UserMdcRoadContentCallBack userMdcRoadContentCallBack){
        super(context);
        this.userMdcRoadContentCallBack = userMdcRoadContentCallBack;
        this.context = context;
        this.mdc_type = type;
    }

    @Override
    public String getRequestUrl() {
        // "1" and "2" each select an endpoint. Any other value returns null, and that null is
        // passed to postRequest as the URL.
        switch (mdc_type){
            case "1":
                return "App.Record_Assetrecord.Mdc_record";

            case "2":
                return "App.Record_Assetrecord.Mdc_record_less";
        }
        return null;
    }

    /**
     * Both type and page are put into the body as given, even when empty. The transaction list
     * request leaves out an empty page instead.
     */
    public void getMdcRoadContent(String type,String page,boolean is_show){
        mdcRoadBeanList = new ArrayList<>();
        LinkedHashMap<String,String> linkedHashMap = getLinkedHashMap();
        linkedHashMap.put("type",type);
        linkedHashMap.put("page",page);
        postRequest(getRequestUrl(), linkedHashMap, is_show, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getInt("ret") == 200){
                        if(!StringUtils.getContent().isNull(jsonObject.getString("data"))){
                            int count = 0;
                            // The count is parsed only when the key exists, is not JSON null,
                            // passes the StringUtils check and is not "0". For example, "15" gives
                            // 15, and a missing key or "0" leaves it at 0. Non-numeric text makes
                            // Integer.valueOf throw, and the catch block below handles it.
                            if(!jsonObject.getJSONObject("data").isNull("use_mine_list_count") && !StringUtils.getContent().isNull(jsonObject.getJSONObject("data").getString("use_mine_list_count")) && !jsonObject.getJSONObject("data").getString("use_mine_list_count").equals("0")){
                                count = Integer.valueOf(jsonObject.getJSONObject("data").getString("use_mine_list_count"));
                            }
                            // use_mine_list must be present, or getString throws. GsonUtils turns
                            // the array text into MdcRoadBean objects.
                            mdcRoadBeanList = GsonUtils.toList(jsonObject.getJSONObject("data").getString("use_mine_list"),MdcRoadBean.class);
                            userMdcRoadContentCallBack.getUserMdcRoadContentPage(1,count,mdcRoadBeanList,null);
                        }else{
                            userMdcRoadContentCallBack.getUserMdcRoadContentPage(0,0,mdcRoadBeanList,"获取MDC明细失败");
                        }
                    }else{
                        userMdcRoadContentCallBack.getUserMdcRoadContentPage(0,0,mdcRoadBeanList,jsonObject.getString("msg"));
                    }

                }catch (Exception e){
                    // Logs the exception before the generic failure callback.
                    Log.e("++++++","="+e.toString());
                    userMdcRoadContentCallBack.getUserMdcRoadContentPage(0,0,mdcRoadBeanList,"获取MDC明细失败");
                }
            }

            @Override
            public void onFailed(String error_result) {
                userMdcRoadContentCallBack.getUserMdcRoadContentPage(0,0,mdcRoadBeanList,"获取MDC明细失败");
            }

            @Override
            public void onError(String error_msg) {
                // The error text goes to the callback itself instead of a toast.
                userMdcRoadContentCallBack.getUserMdcRoadContentPage(0,0,mdcRoadBeanList,error_msg);
            }
        });
    }
}
