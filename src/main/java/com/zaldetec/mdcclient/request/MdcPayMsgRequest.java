/*
 * Sends a purchase order with quantity, amount, payment id and code, and turns the JSON reply into
 * one callback call of a status flag and a string. A reply with ret 200 and a non-empty data.id
 * yields status 1 with that id. Any other reply, a parse error or a failed request yields status 0
 * with the server's msg or a fixed failure text. Transport errors that arrive through onError only
 * show a toast, and the callback is not called.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class MdcPayMsgRequest extends BaseRequest {

    private UserPlayerCallBack userPlayerCallBack;

    /**
     * Kept only so onError can show a toast.
     */
    private Context context;


    public MdcPayMsgRequest(Context context,UserPlayerCallBack userPlayerCallBack) {
        super(context);
        this.userPlayerCallBack = userPlayerCallBack;
        this.context = context;
    }

    @Override
    public String getRequestUrl() {
        return "App.Merchandise_Merchandise.Buy_mdc";
    }

    public void getMdcPayMessage(String quantity,String amount,String pay_id,String code,boolean is_show){
        LinkedHashMap<String,String> params = getLinkedHashMap();
        params.put("quantity",quantity);
        params.put("amount",amount);
        params.put("pay_id",pay_id);
        params.put("code",code);
        // is_show goes to BaseRequest unchanged, and BaseRequest calls the handlers below when the
        // response arrives.
        postRequest(getRequestUrl(), params, is_show, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    // When ret is not 200, the server's msg is passed on as the failure text. A
                    // reply without a msg key makes getString throw, so the catch block reports
                    // the fixed text instead.
                    if(jsonObject.getInt("ret") == 200){
                        if(!StringUtils.getContent().isNull(jsonObject.getString("data"))){
                            if(!StringUtils.getContent().isNull(jsonObject.getJSONObject("data").getString("id"))){
                                // For example, {"ret":200,"data":{"id":"57"}} leads to
                                // getPlayerResult(1,"57").
                                userPlayerCallBack.getPlayerResult(1,jsonObject.getJSONObject("data").getString("id"));
                            }else{
                                userPlayerCallBack.getPlayerResult(0,"获取交易订单信息失败");
                            }
                        }else{
                            userPlayerCallBack.getPlayerResult(0,"获取交易订单信息失败");
                        }
                    }else{
                        userPlayerCallBack.getPlayerResult(0,jsonObject.getString("msg"));
                    }

                }catch (Exception e){
                    userPlayerCallBack.getPlayerResult(0,"获取交易订单信息失败");

                }
            }

            @Override
            public void onFailed(String error_result) {
                userPlayerCallBack.getPlayerResult(0,"获取交易订单信息失败");
            }

            @Override
            public void onError(String error_msg) {
                // Only shows a toast. No getPlayerResult call is made on this path.
                ToastUtils.showContent(context,error_msg);
            }
        });
    }
}
