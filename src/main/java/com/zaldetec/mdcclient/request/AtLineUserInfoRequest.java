/*
 * Fetches the current user's profile and turns the JSON reply into a UserInfoBean. It posts the
 * base parameters from getLinkedHashMap to the endpoint given by getRequestUrl. The outcome goes
 * to the UserInfoCallBack passed to the constructor as a status code, a bean and a message. Status
 * 1 comes with the bean and an empty message, and status 0 with null and a message. Errors
 * delivered through onError are only shown as a toast and never reach the callback.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.UserInfoBean;
import com.zaldetec.mdcclient.request_result.UserInfoCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class AtLineUserInfoRequest extends BaseRequest {

    private UserInfoCallBack userInfoCallBack;
    private Context context;

    public AtLineUserInfoRequest(Context context, UserInfoCallBack userInfoCallBack) {
        super(context);

        this.userInfoCallBack = userInfoCallBack;
        this.context = context;
    }

    public void getAtLineUserInfo(boolean isShowDialog) {

        // No extra fields are added, so the request carries only what getLinkedHashMap supplies.
        LinkedHashMap<String, String> linkedHashMap = getLinkedHashMap();

        postRequest(getRequestUrl(), linkedHashMap, isShowDialog, new CallBackResult() {

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    // Only a reply such as {"ret":200,"data":{...}} reaches the parse step; any
                    // other ret passes the server's msg text through with status 0.
                    if (jsonObject.getInt("ret") == 200) {
                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))) {
                            // getString returns the data object's JSON text, which Gson then maps
                            // onto UserInfoBean.
                            UserInfoBean userInfoBean = GsonUtils.toEntity(jsonObject.getString("data"), UserInfoBean.class);
                            // 成功后的操作

                            userInfoCallBack.getUserInfo(1, userInfoBean, "");
                        } else {
                            userInfoCallBack.getUserInfo(0, null, "获取用户信息失败");
                        }
                    } else {
                        userInfoCallBack.getUserInfo(0, null, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    // A body that is not JSON, or lacks "ret", "data" or "msg", ends here. It is
                    // logged and reported as a failure through the callback.
                    Log.e("user_info_error", e.toString());
                    userInfoCallBack.getUserInfo(0, null, "获取用户信息失败");
                }

            }

            @Override
            public void onFailed(String msg) {
                userInfoCallBack.getUserInfo(0, null, "获取用户信息失败");
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showContent(context, msg);
            }
        });

    }

    @Override
    public String getRequestUrl() {

        return "App.User_UserInfo.User_Info";
    }

}
