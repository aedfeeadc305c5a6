/*
 * Loads one page of reading tasks from the Task Read_task endpoint, sending device token, system
 * type and page number, and reports through getReadTackTableContent. Status 1 comes with the count
 * from data.count and with data.list parsed into ReadTaskBean objects. Status 0 comes with count
 * 0, the list field and a message. Every path through the callback, including parse errors,
 * onFailed and onError, ends in that single callback method.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.bean.ReadTaskBean;
import com.zaldetec.mdcclient.request_result.ReadTaskTableCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class ReadTaskTableRequest extends BaseRequest
{
    private Context context;
    private List<ReadTaskBean> readTaskBeanList;
    private ReadTaskTableCallBack readTaskTableCallBack;

    public ReadTaskTableRequest (Context context, ReadTaskTableCallBack readTaskTableCallBack)
    {
        super(context);
        this.readTaskTableCallBack = readTaskTableCallBack;
        this.context = context;
    }

    public void getReadTaskTablePage (String page, boolean isLoading)
    {
        // Recreated on each call so that the failure paths pass a non-null list. The callbacks
        // read this field rather than a local, so a second call on the same instance replaces the
        // list that a pending first call would report.
        readTaskBeanList = new ArrayList<>();
        LinkedHashMap<String, String> map = getLinkedHashMap();
        map.put("device_token", BaseValue.device_token);
        map.put("system_type", "Android");
        map.put("page", page);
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
                        // A missing data key throws and is reported by the catch. A data value
                        // that StringUtils treats as null is reported here with the fixed failure
                        // text.
                        if (!StringUtils.getContent().isNull(jsonObject.getString("data")))
                        {
                            int count = 0;
                            // Both StringUtils' null check and the literal text null fall back to
                            // 0. For example, a count of 40 yields getReadTackTableContent(1, 40,
                            // list, null). A null count still yields status 1, with count 0 and
                            // the list parsed.
                            if (StringUtils.getContent().isNull(jsonObject.getJSONObject("data").getString("count"))
                                || jsonObject.getJSONObject("data").getString("count").equals("null"))
                            {
                                count = 0;
                            }
                            else
                            {
                                // A count that is not numeric throws here and is reported as a
                                // failure.
                                count = Integer.valueOf(jsonObject.getJSONObject("data").getString("count"));
                            }
                            readTaskBeanList = GsonUtils.toList(jsonObject.getJSONObject("data").getString("list"), ReadTaskBean.class);
                            readTaskTableCallBack.getReadTackTableContent(1, count, readTaskBeanList, null);
                        }
                        else
                        {
                            readTaskTableCallBack.getReadTackTableContent(0, 0, readTaskBeanList, "阅读列表信息获取失败");
                        }
                    }
                    else
                    {
                        // A non-200 ret passes the server's msg. A missing msg throws and becomes
                        // the fixed failure text in the catch.
                        readTaskTableCallBack.getReadTackTableContent(0, 0, readTaskBeanList, jsonObject.getString("msg"));
                    }
                }
                catch (Exception e)
                {
                    Log.e("+++++", e.toString());
                    readTaskTableCallBack.getReadTackTableContent(0, 0, readTaskBeanList, "阅读列表信息获取失败");
                }
            }

            @Override
            public void onFailed(String e)
            {
                readTaskTableCallBack.getReadTackTableContent(0, 0, readTaskBeanList, "阅读列表信息获取失败");
            }

            @Override
            public void onError(String e)
            {
                // onError passes its own text as the message, whereas onFailed substitutes the
                // fixed failure text.
                readTaskTableCallBack.getReadTackTableContent(0, 0, readTaskBeanList, e);
            }
        });
    }

    @Override
    public String getRequestUrl()
    {

        return "App.Task_Task.Read_task";
    }
}
