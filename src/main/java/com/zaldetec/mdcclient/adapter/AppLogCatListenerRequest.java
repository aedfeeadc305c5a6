/*
 * Sends one POST request and reports the outcome to the UserPlayerCallBack as a status and a
 * message. The parameters come from getLinkedHashMap and the target from getRequestUrl. Status 1
 * with a fixed text is reported only when the response JSON has ret 200. Every other path reports
 * status 0: with the server's msg, with an exception message, with a fixed failure text, or with
 * the error string.
 */
package com.zaldetec.mdcclient.adapter;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class AppLogCatListenerRequest extends BaseRequest {

    private UserPlayerCallBack userPlayerCallBack;
    private Context context;

    public AppLogCatListenerRequest(Context context, UserPlayerCallBack userPlayerCallBack) {
        super(context);
        this.userPlayerCallBack = userPlayerCallBack;
        this.context = context;
    }

    public void getAppLogCatListener() {
        LinkedHashMap<String, String> paramsMap = getLinkedHashMap();
        postRequest(getRequestUrl(), paramsMap, false, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                // Any parsing problem lands in the catch and is reported as status 0 with the
                // exception message. Examples are a body that is not JSON, a missing integer
                // "ret", or a non-200 reply without "msg".
                try {
                    JSONObject jsonObjectResult = new JSONObject(result);
                    int ret = jsonObjectResult.getInt("ret");
                    if (ret == 200) {
                        userPlayerCallBack.getPlayerResult(1, "应用日志开启");
                    } else {
                        userPlayerCallBack.getPlayerResult(0, jsonObjectResult.getString("msg"));
                    }
                } catch (Exception e) {
                    Log.e("logcat_open_error", e.toString());
                    userPlayerCallBack.getPlayerResult(0, e.getMessage());
                }

            }

            @Override
            public void onFailed(String result) {
                userPlayerCallBack.getPlayerResult(0, "应用日志开启失败");
            }

            @Override
            public void onError(String error) {
                // Only the error path shows a toast before forwarding the same text to the
                // callback.
                ToastUtils.showContent(context, error);
                userPlayerCallBack.getPlayerResult(0, error);
            }
        });
    }

    @Override
    public String getRequestUrl() {
        // This dotted name, not a full address, is what getAppLogCatListener passes to
        // postRequest.
        return "App.Open_Open.App_turn_on";
    }
}
