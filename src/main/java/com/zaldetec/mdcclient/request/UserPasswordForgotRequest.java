/*
 * Sends a password-reset request with phone, verification code and hashed new password, then turns
 * the server's JSON reply into a status and message for a UserPlayerCallBack. Status 1 means the
 * reply had ret 200. Status 0 carries the server's msg or a fixed failure text. Transport errors
 * passed to onError are shown as a toast and never reach the callback.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 用户密码找回
 */

public class UserPasswordForgotRequest extends BaseRequest{

    private UserPlayerCallBack userPlayerCallBack;
    /**
     * Kept only so onError can show a toast; the callback never learns about transport errors.
     */
    private Context context;

    public UserPasswordForgotRequest(Context context, UserPlayerCallBack callBack){
        super(context);
        this.userPlayerCallBack = callBack;
        this.context = context;
    }

    public void getUserPsdChange(String phone, String pass, String yzm, boolean isLoadingAd){
        LinkedHashMap<String, String> maps = getLinkedHashMap();
        maps.put("device_token", BaseValue.device_token);
        maps.put("system_type", "Android");
        maps.put("user_mobile", phone);
        maps.put("captach", yzm);
        // The password goes through getMD5String before it enters the map, so the plain text is
        // not what gets posted.
        maps.put("user_pass", StringUtils.getContent().getMD5String(pass));
        postRequest(getRequestUrl(), maps, isLoadingAd, new CallBackResult() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200){
                        userPlayerCallBack.getPlayerResult(1, "密码重置成功");
                    }else{
                        userPlayerCallBack.getPlayerResult(0, jsonObject.getString("msg"));
                    }
                }catch (Exception e){
                    // A reply that is not JSON, or lacks ret or msg, throws inside the try and is
                    // reported here with the fixed failure text.
                    userPlayerCallBack.getPlayerResult(0, "密码重置失败");
                }
            }

            @Override
            public void onFailed(String result){
                userPlayerCallBack.getPlayerResult(0, "密码重置失败");
            }

            @Override
            public void onError(String result){
                ToastUtils.showContent(context, result);
            }
        });
    }

    /**
     * The returned name is what postRequest receives as its first argument.
     */
    @Override
    public String getRequestUrl(){
        return "App.User_User.User_forget";
    }
}
