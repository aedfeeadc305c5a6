/*
 * Loads the home task page content and reports it to a HomeTaskPageCallBack as a status code, a
 * HomeTaskPageBean and a message. getHomeTaskContent adds the device token and a fixed system type
 * to the base parameter map, then posts it through postRequest. A reply is accepted only when ret
 * is 200 and data passes StringUtils.isNull; a non-200 reply forwards the server msg, and
 * malformed JSON or a failed request gives a fixed message. onError shows a toast instead of
 * calling back.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.bean.HomeTaskPageBean;
import com.zaldetec.mdcclient.request_result.HomeTaskPageCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class HomeTaskContentRequest extends BaseRequest {
    private HomeTaskPageCallBack homeTaskPageCallBack;
    private Context context;

    public HomeTaskContentRequest(Context context, HomeTaskPageCallBack homeTaskPageCallBack) {
        super(context);
        this.homeTaskPageCallBack = homeTaskPageCallBack;
        this.context = context;
    }

    public void getHomeTaskContent(boolean isShow) {
        LinkedHashMap<String, String> linkedHashMap = getLinkedHashMap();
        // BaseValue.device_token is read when this method runs, so whatever value it holds at that
        // moment is what the server receives.
        linkedHashMap.put("device_token", BaseValue.device_token);
        // Always sends the literal Android as system_type, whatever device is running.
        linkedHashMap.put("system_type", "Android");
        postRequest(getRequestUrl(), linkedHashMap, isShow, new CallBackResult() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A ret of 200 is the sole success signal; on any other value the server's msg
                    // text is handed to the callback unchanged.
                    if (jsonObject.getInt("ret") == 200) {
                        if (!(StringUtils.getContent().isNull(jsonObject.getString("data")))) {
                            HomeTaskPageBean homeTaskPageBean = GsonUtils.toEntity(jsonObject.getString("data"), HomeTaskPageBean.class);
                            homeTaskPageCallBack.getHomeTaskPageContent(1, homeTaskPageBean, null);
                        } else {
                            homeTaskPageCallBack.getHomeTaskPageContent(0, null, "首页任务详情获取失败");
                        }
                    } else {
                        homeTaskPageCallBack.getHomeTaskPageContent(0, null, jsonObject.getString("msg"));
                    }
                }catch (Exception e) {
                    // The exception is logged before the callback is told, so a parse failure
                    // leaves a trace in logcat while the user sees only the fixed message.
                    Log.e("+++++++",e.toString());
                    homeTaskPageCallBack.getHomeTaskPageContent(0, null, "首页任务详情获取失败");
                }
            }

            @Override
            public void onFailed(String result) {
                // A failed request reports the same fixed text as empty data, so the callback
                // cannot tell the two cases apart.
                homeTaskPageCallBack.getHomeTaskPageContent(0, null, "首页任务详情获取失败");
            }

            @Override
            public void onError(String errorTip) {
                // The callback is skipped here, so the screen waiting on getHomeTaskPageContent
                // receives no status for this outcome.
                ToastUtils.showContent(context, errorTip);
            }
        });
    }


    @Override
    public String getRequestUrl() {
        return "App.Task_Task.Home_task";
    }
}
