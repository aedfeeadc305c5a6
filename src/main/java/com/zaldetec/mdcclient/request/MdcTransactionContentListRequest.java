/*
 * Loads one page of over-the-counter order entries from one of four list endpoints and parses them
 * into TransactionOrderItemBean objects. The endpoint is chosen by select_type in the constructor.
 * The status filter and an optional page number go into the body. Results go through the callback
 * as a flag, the server's total count, the parsed list and a message. The list field is reset to
 * empty at the start of each call, so the failure paths report an empty list.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.TransactionOrderItemBean;
import com.zaldetec.mdcclient.request_result.TransactionOrderItemCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class MdcTransactionContentListRequest extends BaseRequest {

    /**
     * Replaced at the start of each call and again when a reply is parsed.
     */
    private List<TransactionOrderItemBean> transactionOrderItemBeanList;

    private Context context;

    private TransactionOrderItemCallBack transactionOrderItemCallBack;

    // selects which list endpoint is queried (1-4)
    private int select_type;

    /**
     * select_type is set once here, so one instance always queries the same endpoint.
     */
    public MdcTransactionContentListRequest(Context context,int select_type,TransactionOrderItemCallBack transactionOrderItemCallBack){
        super(context);
        this.transactionOrderItemCallBack = transactionOrderItemCallBack;
        this.context = context;
        this.select_type = select_type;
    }

    @Override
    public String getRequestUrl() {
        // Values 1 to 4 map to the buy, sell, pending and MDC list endpoints in that order. Any
        // other value returns null.
        switch (select_type){
            case 1:
                return "App.Overthecounter_Overthecounter.Otc_Buy_User_list";

            case 2:
                return "App.Overthecounter_Overthecounter.Otc_Sell_list";

            case 3:
                return "App.Overthecounter_Overthecounter.Otc_Pending_order_list";

            case 4:
                return "App.Overthecounter_Overthecounter.Otc_Mdc_list";
        }
        return null;
    }

    /**
     * The status argument is sent under the key "type", not "status".
     */
    public void getMdcTransactionContent(String status,String page,boolean is_show){
        transactionOrderItemBeanList =new ArrayList<>();
        LinkedHashMap<String,String> params = getLinkedHashMap();
        params.put("type",status);
        // page is sent only when it passes the StringUtils check. Otherwise the request carries no
        // page key at all.
        if(!StringUtils.getContent().isNull(page)){
            params.put("page",page);
        }
        postRequest(getRequestUrl(), params, is_show, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getInt("ret") == 200) {
                        if(!StringUtils.getContent().isNull(jsonObject.getString("data"))){
                            if(!StringUtils.getContent().isNull(jsonObject.getJSONObject("data").getString("list"))){

                                int count = 0;
                                // Android's org.json getString turns a JSON null into the text
                                // "null", so that text is also rejected. For example, "count":8
                                // gives 8, and "count":null leaves it at 0.
                                if(!StringUtils.getContent().isNull(jsonObject.getJSONObject("data").getString("count"))
                                        && !jsonObject.getJSONObject("data").getString("count").equals("null")){
                                    count = Integer.valueOf(jsonObject.getJSONObject("data").getString("count"));
                                }
                                // list is given to GsonUtils as JSON array text.
                                transactionOrderItemBeanList = GsonUtils.toList(jsonObject.getJSONObject("data").getString("list"),TransactionOrderItemBean.class);

                                // count is the total the server reports. The list holds only the
                                // entries of the requested page.
                                transactionOrderItemCallBack.getTransactionOrderItem(1,count,transactionOrderItemBeanList,null);

                            }
                        }else{
                            transactionOrderItemCallBack.getTransactionOrderItem(0,0,transactionOrderItemBeanList,"获取用户交易记录失败");
                        }

                    }else{
                        transactionOrderItemCallBack.getTransactionOrderItem(0,0,transactionOrderItemBeanList,jsonObject.getString("msg"));
                    }
                }catch (Exception e){
                    // Logs the exception before the generic failure callback.
                    Log.e("+++++error",e.toString());
                    transactionOrderItemCallBack.getTransactionOrderItem(0,0,transactionOrderItemBeanList,"获取用户交易记录失败");
                }
            }

            @Override
            public void onFailed(String error_result) {
                transactionOrderItemCallBack.getTransactionOrderItem(0,0,transactionOrderItemBeanList,"获取用户交易记录失败");
            }

            @Override
            public void onError(String error_msg) {
                // The transport error text goes straight to the callback.
                transactionOrderItemCallBack.getTransactionOrderItem(0,0,transactionOrderItemBeanList,error_msg);
            }
        });
    }
}
