/*
 * Submits a password change and reports the outcome to a UserPlayerCallBack as a status code and a
 * message. getLoinPasswordUpdateSubmit hashes the old and new strings with
 * StringUtils.getMD5String, puts both hashes into the base parameter map and posts it. A reply
 * with ret 200 gives 1 and a fixed success text. Any other ret forwards the server msg, and parse
 * or request failures give a fixed failure text. onError only shows a toast.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class LoginPasswordUpdateRequest extends BaseRequest{
    private UserPlayerCallBack userPlayerCallBack;
    private Context context;
    public LoginPasswordUpdateRequest(Context context, UserPlayerCallBack userPlayerCallBack) {
        super(context);
        this.userPlayerCallBack = userPlayerCallBack;
        this.context = context;
    }

    public void getLoinPasswordUpdateSubmit(String oldPlayerStr, String newPlayerStr, boolean isShow) {
        LinkedHashMap<String, String> linkedHashMap = getLinkedHashMap();
        // Only hashed values go into the map, so the plain text passwords never reach postRequest.
        linkedHashMap.put("old_user_pass", StringUtils.getContent().getMD5String(oldPlayerStr));
        linkedHashMap.put("new_user_pass", StringUtils.getContent().getMD5String(newPlayerStr));
        postRequest(getRequestUrl(), linkedHashMap, isShow, new CallBackResult() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // No data field is read on success; ret 200 alone decides the result.
                    if (jsonObject.getInt("ret") == 200) {
                        userPlayerCallBack.getPlayerResult(1, "密码修改成功");
                    } else {
                        userPlayerCallBack.getPlayerResult(0, jsonObject.getString("msg"));
                    }
                }catch (Exception e) {
                    // Covers a missing ret or msg key or a body that is not JSON; each reports the
                    // fixed failure text with status 0.
                    userPlayerCallBack.getPlayerResult(0, "密码修改失败");
                }
            }

            @Override
            public void onFailed(String result) {
                userPlayerCallBack.getPlayerResult(0, "密码修改失败");
            }

            @Override
            public void onError(String errorTip) {
                // This path does not call getPlayerResult, so the caller learns of the error only
                // through the toast.
                ToastUtils.showContent(context, errorTip);
            }
        });
    }


    @Override
    public String getRequestUrl() {
        return "App.User_UserInfo.Modify_password";
    }
}
