/*
 * Fetches the user's invite page data, parses it into a UserWelcomeBean and passes it to
 * UserWelcomeCallBack. Its callback has separate methods for success and error instead of a status
 * code, and only a 200 ret with non-null data reaches the success method.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.UserWelcomeBean;
import com.zaldetec.mdcclient.request_result.UserWelcomeCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class UserWelcomeDataRequest extends BaseRequest {
    private UserWelcomeCallBack userWelcomeCallBack;
    private Context context;

    public UserWelcomeDataRequest(Context context,UserWelcomeCallBack userWelcomeCallBack) {
        super(context);
        this.userWelcomeCallBack = userWelcomeCallBack;
        this.context = context;

    }


    public void getUserWelcomeResult(boolean isShow) {
        LinkedHashMap<String, String> paramsMap = getLinkedHashMap();
        postRequest(getRequestUrl(), paramsMap, isShow, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200) {
                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))) {
                            // The data string is mapped whole onto UserWelcomeBean, so its field
                            // names must match that class.
                            UserWelcomeBean userWelcomeBean = GsonUtils.toEntity(jsonObject.getString("data"), UserWelcomeBean.class);
                            userWelcomeCallBack.getUserWelcomeResult(userWelcomeBean);
                        } else {
                            userWelcomeCallBack.onError("用户邀请数据获取失败");
                        }
                    } else {
                        // The server's msg is not sent on here; this path, a null data field, a
                        // parse error and onFailed all give the same fixed text.
                        userWelcomeCallBack.onError("用户邀请数据获取失败");
                    }
                } catch (Exception e) {
                    userWelcomeCallBack.onError("用户邀请数据获取失败");
                }
            }

            @Override
            public void onFailed(String message) {
                userWelcomeCallBack.onError("用户邀请数据获取失败");
            }

            @Override
            public void onError(String error) {
                // This is the only path where the caller receives a message other than the fixed
                // one.
                userWelcomeCallBack.onError(error);
            }
        });
    }


    @Override
    public String getRequestUrl() {
        return "App.User_UserInfo.User_InviteWeb";
    }
}
