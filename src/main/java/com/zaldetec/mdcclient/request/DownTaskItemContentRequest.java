/*
 * Fetches the details of one task by id and maps the data object onto DownTaskBean with Gson. It
 * reports to a DownTaskItemCallBack as a status, a bean and a message. The device token, the
 * system type "Android" and the task id are added to the base parameters before posting. Status 1
 * carries the bean with a null message. Status 0 carries null with the server's msg for a non-200
 * ret or a fixed failure text, and onError also reaches the callback.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.bean.DownTaskBean;
import com.zaldetec.mdcclient.request_result.DownTaskItemCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class DownTaskItemContentRequest extends BaseRequest {

    private DownTaskItemCallBack downTaskItemCallBack;
    private Context context;

    public DownTaskItemContentRequest(Context context, DownTaskItemCallBack downTaskItemCallBack) {
        super(context);

        this.downTaskItemCallBack = downTaskItemCallBack;
        this.context = context;
    }

    public void getDownTaskItemContent(String task_id, boolean isSHowLoadding) {

        LinkedHashMap<String, String> linkedHashMap = getLinkedHashMap();

        linkedHashMap.put("device_token", BaseValue.device_token);
        linkedHashMap.put("system_type", "Android");
        // The task id is posted under the key "id".
        linkedHashMap.put("id", task_id);


        postRequest(getRequestUrl(), linkedHashMap, isSHowLoadding, new CallBackResult() {

            @Override
            public void onSuccess(String content) {
                try {
                    // A body that is not JSON, or lacks ret/msg, reports failure with status
                    // 0.
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("ret") == 200) {

                        // An empty data value is reported as status 0 with the fixed text before
                        // Gson is reached.
                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))) {
                            DownTaskBean downTaskBean = GsonUtils.toEntity(jsonObject.getString("data"), DownTaskBean.class);
                            downTaskItemCallBack.getDownTaskItemContent(1, downTaskBean, null);
                        } else {
                            downTaskItemCallBack.getDownTaskItemContent(0, null, "任务详情获取失败");
                        }

                    } else {
                        downTaskItemCallBack.getDownTaskItemContent(0, null, jsonObject.getString("msg"));

                    }

                } catch (Exception e) {
                    //失败
                    downTaskItemCallBack.getDownTaskItemContent(0, null, "任务详情获取失败");
                }

            }

            @Override
            public void onFailed(String msg) {
                downTaskItemCallBack.getDownTaskItemContent(0, null, "任务详情获取失败");
            }

            @Override
            public void onError(String msg) {
                // Because onError goes to the callback as status 0 rather than to a toast, the
                // caller decides how to show the message.
                downTaskItemCallBack.getDownTaskItemContent(0, null, msg);

            }
        });

    }

    @Override
    public String getRequestUrl() {

        return "App.Task_Task.Task_info";
    }

}
