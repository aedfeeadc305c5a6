/*
 * Submits a change of the bound phone number to the UserInfo User_MobileUp endpoint, sending the
 * old and new verification codes together with the new number. Success is judged only by ret equal
 * to 200 and is reported as status 1 through getPlayerResult. A non-200 ret and an onFailed call
 * both report status 0 with one fixed failure text; the server's msg is never passed on. Text
 * delivered to onError goes to ToastUtils rather than to the callback.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class PhoneChangeSubmitRequest extends BaseRequest
{
    private Context context;
    private UserPlayerCallBack userPlayerCallBack;

    public PhoneChangeSubmitRequest (Context context, UserPlayerCallBack userPlayerCallBack)
    {
        super(context);
        this.userPlayerCallBack = userPlayerCallBack;
        this.context = context;
    }

    public void getPhoneChangeSubmit (String oldCode, String phone, String newCode, boolean isLoading)
    {
        LinkedHashMap<String, String> map = getLinkedHashMap();
        // oldCode is sent under old_captach and newCode under new_captach, with the number between
        // them as user_mobile.
        map.put("old_captach", oldCode);
        map.put("user_mobile", phone);
        map.put("new_captach", newCode);
        postRequest(getRequestUrl(), map, isLoading, new CallBackResult()
        {
            @Override
            public void onSuccess(String content)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("ret") == 200)
                    {
                        userPlayerCallBack.getPlayerResult (1, "绑定手机号修改成功");
                    }
                    else
                    {
                        userPlayerCallBack.getPlayerResult (0, "绑定手机号修改失败");
                    }
                }
                catch (Exception e)
                {
                    // A body that is not JSON, or that lacks an integer ret, ends here. The
                    // failure is only logged, and getPlayerResult is not called.
                    Log.e ("phone_change_error", e.toString());
                }
            }

            @Override
            public void onFailed(String e)
            {
                userPlayerCallBack.getPlayerResult (0, "绑定手机号修改失败");
            }

            @Override
            public void onError(String e)
            {
                ToastUtils.showContent(context, e);
            }
        });
    }

    @Override
    public String getRequestUrl()
    {

        return "App.User_UserInfo.User_MobileUp";
    }
}
