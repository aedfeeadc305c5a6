/*
 * Sends a payment voucher for an order id, which getMdcPayMessage can return. It reports through
 * the callback the voucher value that the server sends back. A reply with ret 200 and non-empty
 * data gives status 1 with data.payment_voucher. Other replies, parse errors and failed requests
 * give status 0, while onError only shows a toast.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class PayImageUploadSubmitRequest extends BaseRequest {

    private UserPlayerCallBack userPlayerCallBack;

    private Context context;

    public PayImageUploadSubmitRequest(Context context,UserPlayerCallBack userPlayerCallBack) {
        super(context);
        this.userPlayerCallBack = userPlayerCallBack;
        this.context = context;
    }

    @Override
    public String getRequestUrl() {
        return "App.Merchandise_Merchandise.Buy_mdc_voucher";
    }

    /**
     * payment_voucher is put into the body before id, and the LinkedHashMap keeps that order.
     */
    public void getPayImageUploadSubmit(String id,String payment_voucher,boolean is_show){
        LinkedHashMap<String,String> params = getLinkedHashMap();
        params.put("payment_voucher",payment_voucher);
        params.put("id",id);
        postRequest(getRequestUrl(), params, is_show, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getInt("ret") == 200){
                        if(!StringUtils.getContent().isNull(jsonObject.getString("data"))){
                            // A data object without payment_voucher makes getString throw, and the
                            // catch block then reports failure.
                            userPlayerCallBack.getPlayerResult(1,jsonObject.getJSONObject("data").getString("payment_voucher"));
                        }else{
                            userPlayerCallBack.getPlayerResult(0,"获取上传交易截图信息失败");
                        }
                    }else{
                        userPlayerCallBack.getPlayerResult(0,jsonObject.getString("msg"));
                    }

                }catch (Exception e){
                    // The catch block sends its own fixed text, which differs from the empty-data
                    // text above.
                    userPlayerCallBack.getPlayerResult(0,"上传交易截图信息失败");
                }

            }

            @Override
            public void onFailed(String error_result) {
                userPlayerCallBack.getPlayerResult(0,"上传交易截图信息失败");
            }

            @Override
            public void onError(String error_msg) {
                // Only shows a toast. getPlayerResult is not called on this path.
                ToastUtils.showContent(context,error_msg);
            }
        });

    }
}
