/*
 * Requests the sell handling-fee details and reports the data.rate string through the callback. A
 * reply with ret 200, non-empty data and a non-empty rate gives status 1 with that rate. Other
 * replies, parse errors and failed requests give status 0, while onError only shows a toast.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class MdcSellSubmitRequest extends BaseRequest {

    /**
     * Used only for the toast in onError.
     */
    private Context context;

    private UserPlayerCallBack userPlayerCallBack;

    public MdcSellSubmitRequest(Context context,UserPlayerCallBack userPlayerCallBack) {
        super(context);
        this.context = context;
        this.userPlayerCallBack = userPlayerCallBack;
    }

    @Override
    public String getRequestUrl() {
        return "App.Merchandise_Merchandise.Sell_Handling_fee";
    }

    /**
     * The body holds only what getLinkedHashMap supplies, since no parameters of its own are
     * added.
     */
    public void getMdcSellSubmit(boolean is_show){
        LinkedHashMap<String,String> params = getLinkedHashMap();
        postRequest(getRequestUrl(), params, is_show, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getInt("ret") == 200){
                        if(!StringUtils.getContent().isNull(jsonObject.getString("data"))){
                            // For example, data {"rate":"0.05"} leads to
                            // getPlayerResult(1,"0.05").
                            if(!StringUtils.getContent().isNull(jsonObject.getJSONObject("data").getString("rate"))){
                                userPlayerCallBack.getPlayerResult(1,jsonObject.getJSONObject("data").getString("rate"));
                            }else{
                                userPlayerCallBack.getPlayerResult(0,"MDC售出详情获取失败");
                            }
                        }else{
                            userPlayerCallBack.getPlayerResult(0,"MDC售出详情获取失败");
                        }
                    }else{
                        // Passes on the server's msg. If that key is missing, the catch block
                        // sends the fixed failure text instead.
                        userPlayerCallBack.getPlayerResult(0,jsonObject.getString("msg"));
                    }

                }catch (Exception e){
                    userPlayerCallBack.getPlayerResult(0,"MDC售出详情获取失败");
                }
            }

            @Override
            public void onFailed(String error_result) {
                userPlayerCallBack.getPlayerResult(0,"MDC售出详情获取失败");
            }

            @Override
            public void onError(String error_msg) {
                // Only shows a toast. The callback is not called on this path.
                ToastUtils.showContent(context,error_msg);
            }
        });
    }
}
