/*
 * Asks the server for base service data and hands the Token string from the data object to the
 * BaseServerCallBack. The device token and the system type "Android" are added to the base
 * parameters. postRequest is called with the loading flag fixed to true and the caller's
 * isChangeSever flag passed through. The callback is called only on success. An empty data value,
 * a non-200 ret, an unreadable reply or a failed request is only logged, so the caller gets no
 * failure signal, and onError shows a toast.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.request_result.BaseServerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class BaseServerRequest extends BaseRequest {

    private BaseServerCallBack baseServerCallBack;
    private Context context;

    public BaseServerRequest(Context context, BaseServerCallBack baseServerCallBack) {
        super(context);

        this.baseServerCallBack = baseServerCallBack;
        this.context = context;
    }

    public void getBaseServer(boolean isChangeSever) {

        LinkedHashMap<String, String> linkedHashMap = getLinkedHashMap();

        linkedHashMap.put("device_token", BaseValue.device_token);
        linkedHashMap.put("system_type", "Android");
        // Writes the device token to the error log each time this request is built.
        Log.e("+++++=",  "=" + BaseValue.device_token + "**Android");

        postRequest(getRequestUrl(), linkedHashMap, true, isChangeSever, new CallBackResult() {

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("ret") == 200) {

                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))) {

                            // The value passed on as server_url is read from the data object's
                            // Token key; if data has no Token, this line throws and the catch only
                            // logs it.
                            String server_url = jsonObject.getJSONObject("data").getString("Token");

                            baseServerCallBack.getBaseServerData(server_url);
                        } else {
                            Log.e("base_server_data_error", "获取应用基本服务信息失败");
                        }

                    } else {
                        Log.e("base_server_error", "=" + jsonObject.getString("msg"));
                    }

                } catch (Exception e) {
                    //失败
                    Log.e("base_server_error", e.toString());
                }

            }

            @Override
            public void onFailed(String msg) {
                Log.e("base_server_error", "获取应用基本服务信息失败");
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showContent(context, msg);
            }
        });

    }

    @Override
    public String getRequestUrl() {
        return "App.Basis_Basis.Index";
    }

}
