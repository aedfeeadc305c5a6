/*
 * Fetches the latest Android release details and builds an AppVersionBean from the data object
 * field by field. It stores the bean on the shared MDCApp.mdcApp instance before notifying the
 * BaseNewAppVersionCallBack. The request adds the device token from BaseValue and the fixed system
 * type "Android" to the base parameters. The callback receives status 1 with the bean and a null
 * message, or status 0 with null and one fixed failure text. onError only shows a toast.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.bean.AppVersionBean;
import com.zaldetec.mdcclient.request_result.BaseNewAppVersionCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class BaseNewAppVersionStatusRequest extends BaseRequest {

    private BaseNewAppVersionCallBack baseNewAppVersionCallBack;
    private Context context;

    public BaseNewAppVersionStatusRequest(Context context, BaseNewAppVersionCallBack baseNewAppVersionCallBack) {
        super(context);

        this.baseNewAppVersionCallBack = baseNewAppVersionCallBack;
        this.context = context;
    }

    public void getBaseNewAppVersionStatus(boolean isLoadding) {

        LinkedHashMap<String, String> linkedHashMap = getLinkedHashMap();

        // BaseValue.device_token is read when the request is built, so a value set afterwards is
        // not sent with this request.
        linkedHashMap.put("device_token", BaseValue.device_token);
        linkedHashMap.put("system_type", "Android");

        postRequest(getRequestUrl(), linkedHashMap, isLoadding, new CallBackResult() {

            @Override
            public void onSuccess(String content) {

                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("ret") == 200) {

                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))) {
                            AppVersionBean appVersionBean = new AppVersionBean();

                            // All five fields are required. A missing key, or a non-integer
                            // android_update or android_code, throws, skips the cache update
                            // and reports status 0.
                            appVersionBean.setAndroid_version(jsonObject.getJSONObject("data").getString("android_version"));
                            // android_update and android_code are read as ints, while the other
                            // three fields are kept as strings.
                            appVersionBean.setAndroid_update(jsonObject.getJSONObject("data").getInt("android_update"));
                            appVersionBean.setAndroid_code(jsonObject.getJSONObject("data").getInt("android_code"));
                            appVersionBean.setAndroid_content(jsonObject.getJSONObject("data").getString("android_content"));
                            appVersionBean.setAndroid_link(jsonObject.getJSONObject("data").getString("android_link"));

                            // The global copy is replaced only after all five fields have been
                            // read, so MDCApp.mdcApp.appVersionBean never holds a partly filled
                            // bean built here.
                            MDCApp.mdcApp.appVersionBean = appVersionBean;

                            baseNewAppVersionCallBack.getBaseNewAppVersion(1, appVersionBean, null);
                        } else {
                            baseNewAppVersionCallBack.getBaseNewAppVersion(0, null, "获取应用最新版本信息失败");
                        }

                    } else {
                        // Unlike most requests here, a non-200 ret reports the fixed text and does
                        // not use the server's msg.
                        baseNewAppVersionCallBack.getBaseNewAppVersion(0, null, "获取应用最新版本信息失败");
                    }

                } catch (Exception e) {
                    //失败
                    baseNewAppVersionCallBack.getBaseNewAppVersion(0, null, "获取应用最新版本信息失败");
                }

            }

            @Override
            public void onFailed(String msg) {
                baseNewAppVersionCallBack.getBaseNewAppVersion(0, null, "获取应用最新版本信息失败");
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showContent(context, msg);
            }
        });

    }

    @Override
    public String getRequestUrl() {
        return "App.Ore_Mining.Yesterday_output";
    }

}
