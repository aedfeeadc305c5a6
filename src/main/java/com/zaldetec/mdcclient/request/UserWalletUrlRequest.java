/*
 * Requests the user's wallet information and returns one string, the account_token inside data,
 * through UserWalletContentCallBack. Status 1 carries that string; status 0 carries null and a
 * message.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserWalletContentCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class UserWalletUrlRequest extends BaseRequest {

    private UserWalletContentCallBack userWalletContentCallBack;
    private Context context;

    public UserWalletUrlRequest(Context context,UserWalletContentCallBack userWalletContentCallBack) {
        super(context);
        this.userWalletContentCallBack = userWalletContentCallBack;
        this.context = context;

    }


    /**
     * Sends only the common parameters from getLinkedHashMap; no values are added for this call.
     */
    public void getUserWalletUrl(boolean isShow) {
        LinkedHashMap<String, String> paramsMap = getLinkedHashMap();
        postRequest(getRequestUrl(), paramsMap, isShow, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200) {
                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))) {
                            // data must be a JSON object here. If it is a plain string,
                            // getJSONObject throws and the catch reports the fixed failure
                            // message; a missing account_token ends the same way.
                            String url = jsonObject.getJSONObject("data").getString("account_token");
                            userWalletContentCallBack.getUserWalletContent(1,url,null);
                        } else {
                            userWalletContentCallBack.getUserWalletContent(0, null, "钱包地址获取失败");
                        }
                    } else {
                        // A ret other than 200 sends the server's msg on unchanged.
                        userWalletContentCallBack.getUserWalletContent(0, null, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    userWalletContentCallBack.getUserWalletContent(0, null, "钱包地址获取失败");
                }
            }

            @Override
            public void onFailed(String message) {
                userWalletContentCallBack.getUserWalletContent(0, null, "钱包地址获取失败");
            }

            @Override
            public void onError(String error) {
                // This path passes the caller the error text as received, not the fixed message.
                userWalletContentCallBack.getUserWalletContent(0, null,error);
            }
        });
    }


    @Override
    public String getRequestUrl() {
        return "App.Wallet_Wallet.Wallet_info";
    }
}
