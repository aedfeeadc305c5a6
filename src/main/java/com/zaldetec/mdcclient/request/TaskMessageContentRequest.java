/*
 * Loads one page of announcement entries from "App.Raiders_Raiders.Placard_list" and reports them
 * through TaskMessageContentCallBack.getTaskMessageContent. The request carries the device token,
 * the fixed system type "Android" and the page. A 200 ret with data gives status 1, the count and
 * the parsed list. Every other outcome, including transport failure and error, gives status 0,
 * count 0, the list field and a message.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.bean.TaskMessageBean;
import com.zaldetec.mdcclient.request_result.TaskMessageContentCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class TaskMessageContentRequest extends BaseRequest {

    private TaskMessageContentCallBack taskMessageContentCallBack;
    private Context context;
    /**
     * Recreated as an empty list on each call, so failure callbacks receive an empty list instead
     * of the previous page's items.
     */
    private List<TaskMessageBean> taskMessageBeanList;

    public TaskMessageContentRequest(Context context,TaskMessageContentCallBack taskMessageContentCallBack){
        super(context);
        this.taskMessageContentCallBack=taskMessageContentCallBack;
        this.context=context;
    }

    @Override
    public String getRequestUrl() {
        return "App.Raiders_Raiders.Placard_list";
    }

    public void getTaskMessageContent(String page,boolean tag){
        taskMessageBeanList=new ArrayList<>();

        LinkedHashMap<String,String> params=getLinkedHashMap();
        params.put("device_token", BaseValue.device_token);
        params.put("system_type","Android");
        params.put("page",page);
        postRequest(getRequestUrl(), params, tag, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object=new JSONObject(result);

                    if(object.getInt("ret")==200){
                        if(!StringUtils.getContent().isNull(object.getString("data"))){
                            // getString gives the text form even for a JSON number, so both "8"
                            // and 8 give 8. A value that is not an integer throws and reaches the
                            // catch below.
                            int size=Integer.valueOf(object.getJSONObject("data").getString("count"));

                            // GsonUtils turns the list text into TaskMessageBean objects,
                            // replacing the empty list.
                            taskMessageBeanList= GsonUtils.toList(object.getJSONObject("data").getString("list"),TaskMessageBean.class);

                            taskMessageContentCallBack.getTaskMessageContent(1,size,taskMessageBeanList,null);
                        }else{
                            // Empty data still reports the empty list, not null.
                            taskMessageContentCallBack.getTaskMessageContent(0,0,taskMessageBeanList,"获取公告信息失败");
                        }

                    }else{
                        // A non-200 code passes the server's msg text through.
                        taskMessageContentCallBack.getTaskMessageContent(0,0,taskMessageBeanList,object.getString("msg"));
                    }

                }catch (Exception e){
                    taskMessageContentCallBack.getTaskMessageContent(0,0,taskMessageBeanList,"获取公告信息失败");
                }
            }

            @Override
            public void onFailed(String failMsg) {
                // The failMsg text is replaced by the fixed message. onError below forwards its
                // own text.
                taskMessageContentCallBack.getTaskMessageContent(0,0,taskMessageBeanList,"获取公告信息失败");
            }

            @Override
            public void onError(String error) {
                taskMessageContentCallBack.getTaskMessageContent(0,0,taskMessageBeanList,error);
            }
        });
    }
}
