/*
 * Posts a sale against the order id with a quantity and the hashed transaction password. The
 * outcome goes to a UserPlayerCallBack as status 1 on ret 200, or as status 0 with the server's
 * msg or a fixed failure text. No context is kept, because onError also reports through the
 * callback.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 用户订单出售提交
 */

public class UserSaleOrderSubmitRequest extends BaseRequest{

    private UserPlayerCallBack userPlayerCallBack;

    public UserSaleOrderSubmitRequest(Context context, UserPlayerCallBack callBack){
        super(context);
        this.userPlayerCallBack = callBack;
    }

    public void getUserSaleOrderSubmit(String id, String quantity, String psd, boolean isLoadingAd){
        LinkedHashMap<String, String> maps = getLinkedHashMap();
        maps.put("quantity", quantity);
        // The password is hashed by getMD5String first; the parameters stay in the order quantity,
        // transaction, id, since LinkedHashMap keeps insertion order.
        maps.put("transaction", StringUtils.getContent().getMD5String(psd));
        maps.put("id", id);
        postRequest(getRequestUrl(), maps, isLoadingAd, new CallBackResult() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200){
                        userPlayerCallBack.getPlayerResult(1, "用户订单出售提交成功");
                    }else{
                        userPlayerCallBack.getPlayerResult(0, jsonObject.getString("msg"));
                    }
                }catch (Exception e){
                    userPlayerCallBack.getPlayerResult(0, "用户订单出售提交失败");
                }
            }

            @Override
            public void onFailed(String result){
                userPlayerCallBack.getPlayerResult(0, "用户订单出售提交失败");
            }

            @Override
            public void onError(String result){
                // The raw error text becomes the message with status 0, so the caller must display
                // it itself.
                userPlayerCallBack.getPlayerResult(0, result);
            }
        });
    }

    @Override
    public String getRequestUrl(){
        return "App.Overthecounter_Overthecounter.Otc_Mdc_User_Sell_Mdc";
    }
}
