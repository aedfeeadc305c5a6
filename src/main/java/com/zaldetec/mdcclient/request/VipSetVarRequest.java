/*
 * Checks the user's login password with the server and reports the result through
 * UserPlayerCallBack. A 200 ret gives status 1; other replies give status 0 with the server's msg,
 * or a fixed text when parsing or the request fails.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class VipSetVarRequest extends BaseRequest {
    private UserPlayerCallBack userPlayerCallBack;
    /**
     * Holds the Context used only for the toast shown in onError.
     */
    private Context content;

    public VipSetVarRequest(Context context, UserPlayerCallBack userPlayerCallBack) {
        super(context);
        this.userPlayerCallBack = userPlayerCallBack;
        this.content = context;
    }


    public void getVipSetVarSubmit(String password,boolean isShow){
        LinkedHashMap<String, String> paramsMap = getLinkedHashMap();
        // The value sent as user_pass is the output of getMD5String for the password, not the
        // password as typed.
        paramsMap.put("user_pass", StringUtils.getContent().getMD5String(password));
        postRequest(getRequestUrl(), paramsMap , isShow, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200) {
                        userPlayerCallBack.getPlayerResult(1,"认证成功");
                    } else {
                        userPlayerCallBack.getPlayerResult(0,jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    // A reply that is not JSON or lacks ret gives the same fixed failure text as
                    // onFailed.
                    userPlayerCallBack.getPlayerResult(0,"认证失败");
                }
            }

            @Override
            public void onFailed(String result) {
                userPlayerCallBack.getPlayerResult(0,"认证失败");
            }

            @Override
            public void onError(String error) {
                // The callback is not called on this path, so callers get no result; the error
                // appears only as a toast.
                ToastUtils.showContent(content,error);
            }
        });
    }


    @Override
    public String getRequestUrl() {
        return "App.User_UserInfo.Verification_loginpass";
    }
}
