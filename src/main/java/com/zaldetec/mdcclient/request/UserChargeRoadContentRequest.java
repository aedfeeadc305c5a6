/*
 * Fetches one page of the user's mining record list for a given type and passes counts and rows to
 * ChargePageCallBack. getChargeRoadPage posts page and type. On ret 200 it reads
 * use_mine_list_count, an extra count only when type is "1", and the use_mine_list array parsed by
 * GsonUtils.toList. Success reports code 1. Every failure path reports code 2 with both counts 0
 * and the list held in chargeRoadBeanList, which each call resets to empty before posting.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.ChargeRoadBean;
import com.zaldetec.mdcclient.request_result.ChargePageCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/*
 * 挖矿明细
 * */
public class UserChargeRoadContentRequest extends BaseRequest{

    private ChargePageCallBack chargePageCallBack;
    private List<ChargeRoadBean> chargeRoadBeanList;
    private Context context;

    public UserChargeRoadContentRequest(Context context, ChargePageCallBack chargePageCallBack) {
        super(context);
        this.chargePageCallBack = chargePageCallBack;
        this.context = context;
    }

    public void getChargeRoadPage(String page,String type,boolean isShowRefresh){

        chargeRoadBeanList = new ArrayList<>();
        LinkedHashMap<String, String> map = getLinkedHashMap();
        map.put("page",page);
        map.put("type",type);
        postRequest(getRequestUrl(), map, isShowRefresh, new CallBackResult() {
            @Override
            public void onSuccess(String object) {

                try {

                    JSONObject jsonObject = new JSONObject(object);

                    if (jsonObject.getInt("ret") == 200){

                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))){

                            int mineListCount;

                            // A value that isNull accepts, or the string "0", gives 0 without
                            // parsing. Any other text goes to Integer.valueOf, so a non-numeric
                            // value such as "12a" throws NumberFormatException and ends in the
                            // catch with code 2.
                            if (StringUtils.getContent().isNull(jsonObject.getJSONObject("data").getString("use_mine_list_count")) || jsonObject.getJSONObject("data").getString("use_mine_list_count").equals("0")){
                                mineListCount = 0;
                            }else{
                                mineListCount = Integer.valueOf(jsonObject.getJSONObject("data").getString("use_mine_list_count"));
                            }

                            int count;

                            // count is read only for type "1"; for any other type it is 0 even if
                            // the server sends it. Example: use_mine_list_count "12", count "30"
                            // and type "2" give getChargePageContent(1, 12, 0, list, null).
                            if (type.equals("1")){

                                if (StringUtils.getContent().isNull(jsonObject.getJSONObject("data").getString("count")) || jsonObject.getJSONObject("data").getString("count").equals("0")){
                                    count = 0;
                                }else{
                                    count = Integer.valueOf(jsonObject.getJSONObject("data").getString("count"));
                                }

                            }else{
                                count = 0;
                            }

                            // The parsed list replaces the empty one in the field, which then
                            // holds this page until the next call resets it.
                            chargeRoadBeanList = GsonUtils.toList(jsonObject.getJSONObject("data").getString("use_mine_list"), ChargeRoadBean.class);

                            chargePageCallBack.getChargePageContent(1,mineListCount,count,chargeRoadBeanList,null);

                        }else{

                            // The failure code here is 2, not 0 as in the other requests, so
                            // callers of this class see 2 for failure.
                            chargePageCallBack.getChargePageContent(2,0,0,chargeRoadBeanList,"获取用户挖矿明细数据失败");

                        }

                    }else{

                        chargePageCallBack.getChargePageContent(2,0,0,chargeRoadBeanList,jsonObject.getString("msg"));

                    }

                }catch (Exception e){

                    Log.e("+++++++",e.toString());

                    chargePageCallBack.getChargePageContent(2,0,0,chargeRoadBeanList,"获取用户挖矿明细数据失败");

                }

            }

            @Override
            public void onFailed(String msg) {

                chargePageCallBack.getChargePageContent(2,0,0,chargeRoadBeanList,"获取用户挖矿明细数据失败");

            }

            @Override
            public void onError(String error) {

                chargePageCallBack.getChargePageContent(2,0,0,chargeRoadBeanList,error);

            }
        });

    }

    @Override
    public String getRequestUrl() {
        return "App.Record_Assetrecord.Mine_card_record";
    }
}
