/*
 * Registers a user by posting the mobile number, a captcha, the password after getMD5String, an
 * optional invitation code, and device_token with a fixed "Android" system type. When ret is 200
 * and data carries a non-empty authorization, that value goes to UserPlayerCallBack as the message
 * with code 1. Nothing is stored here, so keeping the token is the caller's job. Other replies
 * give code 0, and errors only show a toast.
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

public class UserInsertRequest extends BaseRequest {
    private UserPlayerCallBack userPlayerCallBack;
    private Context context;

    public UserInsertRequest(Context context, UserPlayerCallBack userPlayerCallBack) {
        super(context);
        this.userPlayerCallBack = userPlayerCallBack;
        this.context = context;
    }

    /**
     * The captcah argument is sent under the key "captach". The server receives that key spelling,
     * whatever the parameter is called.
     */
    public void getUserInsert(String user_mobile, String captcah, String user_pass, String invitation_code, boolean isCache) {
        LinkedHashMap<String, String> params = getLinkedHashMap();
        // device_token is read from the static BaseValue when the call is made, so whatever it
        // holds at that moment is sent.
        params.put("device_token", BaseValue.device_token);
        params.put("system_type", "Android");
        params.put("user_mobile", user_mobile);
        params.put("captach", captcah);
        // The password as typed is never put in the map, only the string that getMD5String
        // returns.
        params.put("user_pass", StringUtils.getContent().getMD5String(user_pass));
        // The invitation_code key is added only when isNull is false for the value, so
        // registration works without one.
        if (!StringUtils.getContent().isNull(invitation_code))
            params.put("invitation_code", invitation_code);
        postRequest(getRequestUrl(), params, isCache, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    int ret = json.getInt("ret");
                    if (ret == 200) {
                        // The unbraced ifs nest. The first else answers the authorization check
                        // and the second answers the data check, and both report the same
                        // registration failure.
                        if (!StringUtils.getContent().isNull(json.getString("data")))
                            if (!StringUtils.getContent().isNull(json.getJSONObject("data").getString("authorization"))) {
                                String Authorization = json.getJSONObject("data").getString("authorization");
                                // The token is the message text for code 1. Treating it as a
                                // display string would leak it into the UI.
                                userPlayerCallBack.getPlayerResult(1, Authorization);
                            } else {
                                userPlayerCallBack.getPlayerResult(0, "用户注册失败");
                            }
                        else {
                            userPlayerCallBack.getPlayerResult(0, "用户注册失败");
                        }
                    } else {
                        userPlayerCallBack.getPlayerResult(0, json.getString("msg"));
                    }
                } catch (Exception e) {
                    userPlayerCallBack.getPlayerResult(0, "用户注册失败");
                }
            }

            @Override
            public void onFailed(String result) {
                userPlayerCallBack.getPlayerResult(0, "用户注册失败");
            }

            @Override
            public void onError(String error) {
                // The callback is not called here, only a toast is shown.
                ToastUtils.showContent(context, error);
            }
        });
    }

    @Override
    public String getRequestUrl() {
        return "App.User_User.User_register";
    }

}
