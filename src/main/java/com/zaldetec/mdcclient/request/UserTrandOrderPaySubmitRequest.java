/*
 * Posts an action on an over-the-counter order. trand_type, fixed at construction, selects the
 * endpoint and the texts for success and failure that are passed to UserPlayerCallBack. No
 * response data is read, so success depends only on ret being 200. Errors from the request layer
 * are shown as a toast rather than reported through the callback.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class UserTrandOrderPaySubmitRequest extends BaseRequest {
    private Context context;
    private UserPlayerCallBack userPlayerCallBack;
    /**
     * Expected to be 1 or 2; any other value gives a null request name and no success or failure
     * callback.
     */
    private int trand_type;

    public UserTrandOrderPaySubmitRequest(Context context, int trand_type,UserPlayerCallBack userPlayerCallBack) {
        super(context);
        this.userPlayerCallBack = userPlayerCallBack;
        this.context = context;
        this.trand_type = trand_type;
    }

    public void getUserTrandOrderPaySubmit(String order_id, String receipt_id, boolean isShow) {
        LinkedHashMap<String, String> paramsMap = getLinkedHashMap();
        paramsMap.put("order_id", order_id);
        // pay_type is sent only when receipt_id passes isNull, so the server may receive order_id
        // alone.
        if(!StringUtils.getContent().isNull(receipt_id)){
            paramsMap.put("pay_type", receipt_id);
        }
        postRequest(getRequestUrl(), paramsMap, isShow, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200) {
                        // A 200 reply with a trand_type other than 1 or 2 produces no callback.
                        if(trand_type==1){
                            userPlayerCallBack.getPlayerResult(1,"买家确认支付提交成功");
                        }else if(trand_type == 2){
                            userPlayerCallBack.getPlayerResult(1,"卖家放币成功");
                        }
                    } else {
                        userPlayerCallBack.getPlayerResult(0, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    Log.e("+++++++++",e.toString());
                    // Parse errors reuse onFailed, so the caller receives the fixed failure text
                    // for its trand_type, not the exception.
                    onFailed(e.toString());
                }
            }

            @Override
            public void onFailed(String message) {
                if(trand_type==1){
                    userPlayerCallBack.getPlayerResult(0,"买家确认支付失败");
                }else if(trand_type == 2){
                    userPlayerCallBack.getPlayerResult(0,"卖家放币失败");
                }
            }

            @Override
            public void onError(String error) {
                // getPlayerResult is not called here, so a caller waiting on the callback gets
                // nothing on this path; only the toast appears.
                ToastUtils.showContent(context, error);
            }
        });
    }


    @Override
    public String getRequestUrl() {
        switch (trand_type){
            case 1:
                return "App.Overthecounter_Overthecounter.Otc_Buy_Sell_pay";
            case 2:
                return "App.Overthecounter_Overthecounter.Otc_Sell_Put_money";
            default:
                return null;
        }
    }
}
