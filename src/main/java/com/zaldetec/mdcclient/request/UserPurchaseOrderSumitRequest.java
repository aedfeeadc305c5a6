/*
 * Submits a buy order with quantity, amount, lowest and the hashed transaction password, and
 * reports the result to a UserPlayerCallBack. A reply with ret 200 gives status 1 with a fixed
 * text. Any other reply gives status 0 with the server's msg or a fixed failure text. Transport
 * errors are toasted and skip the callback.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 *用户挂单购买
 */

public class UserPurchaseOrderSumitRequest extends BaseRequest{

    private UserPlayerCallBack userPlayerCallBack;
    private Context context;

    public UserPurchaseOrderSumitRequest(Context context, UserPlayerCallBack callBack){
        super(context);
        this.userPlayerCallBack = callBack;
        this.context = context;
    }

    /**
     * Arguments map to parameters by position, not by name: num becomes quantity, flag becomes
     * amount, type becomes lowest, and psd becomes transaction after hashing.
     */
    public void getUserPurchaseOrderSumit(String num, String flag, String type, String psd, boolean isLoadingAd){
        LinkedHashMap<String, String> maps = getLinkedHashMap();
        maps.put("quantity", num);
        maps.put("amount", flag);
        maps.put("lowest", type);
        // Only the value from getMD5String is put in the map, so the plain password is not posted.
        maps.put("transaction", StringUtils.getContent().getMD5String(psd));
        postRequest(getRequestUrl(), maps, isLoadingAd, new CallBackResult() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200){
                        userPlayerCallBack.getPlayerResult(1, "用户购买下单成功");
                    }else{
                        userPlayerCallBack.getPlayerResult(0, jsonObject.getString("msg"));
                    }
                }catch (Exception e){
                    userPlayerCallBack.getPlayerResult(0, "用户购买下单失败");
                }
            }

            @Override
            public void onFailed(String result){
                userPlayerCallBack.getPlayerResult(0, "用户购买下单失败");
            }

            @Override
            public void onError(String result){
                ToastUtils.showContent(context, result);
            }
        });
    }

    @Override
    public String getRequestUrl(){
        return "App.Overthecounter_Overthecounter.Otc_Mdc_buy";
    }
}
