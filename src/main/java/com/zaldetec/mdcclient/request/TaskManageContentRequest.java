/*
 * Loads one page of tasks from "App.Task_Task.Task_list" and reports them through
 * TaskManagerContentCallBack.getTaskManagerContent. When no category is given, it also loads the
 * carousel banners. Each request carries the device token from BaseValue, the fixed system type
 * "Android" and the page, plus category_id only when it has content. Parsing hinges on whether
 * data is non-empty: both counts start at 0, both lists start as the fresh empty lists made at the
 * start, and each is filled only from fields that are present.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.bean.TaskBannerBean;
import com.zaldetec.mdcclient.bean.TaskManagerBean;
import com.zaldetec.mdcclient.request_result.TaskManagerContentCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class TaskManageContentRequest extends BaseRequest {

    private TaskManagerContentCallBack taskManagerContentCallBack;
    private Context context;
    /**
     * Both list fields are recreated on each call, so every callback gets non-null lists, which
     * are empty when nothing was parsed.
     */
    private List<TaskManagerBean> taskManagerBeanList;
    private List<TaskBannerBean> taskBannerBeanList;

    public TaskManageContentRequest(Context context,TaskManagerContentCallBack taskManagerContentCallBack){
        super(context);
        this.taskManagerContentCallBack=taskManagerContentCallBack;
        this.context=context;
    }


    @Override
    public String getRequestUrl() {
        return "App.Task_Task.Task_list";
    }

    public void getTaskManageContent(String category_id,String page,boolean tag){
        taskManagerBeanList=new ArrayList<>();
        taskBannerBeanList=new ArrayList<>();
        LinkedHashMap<String,String> params=getLinkedHashMap();
        params.put("device_token", BaseValue.device_token);
        params.put("system_type","Android");
        params.put("page",page);

        // Logs the raw category value, so a null category shows as "=null".
        Log.e("++++","="+category_id);
        // When category_id is judged empty, no category_id key is sent at all.
        if(!StringUtils.getContent().isNull(category_id)){
            params.put("category_id",category_id);
        }

        postRequest(getRequestUrl(), params, tag, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject object=new JSONObject(result);

                    if(object.getInt("ret")==200){
                        // Computed once and reused for the count, the banner count and both list
                        // parses.
                        boolean hasData=!StringUtils.getContent().isNull(object.getString("data"));
                        // "count" is read as text and parsed, so "15" gives 15. Text that is not
                        // an integer throws and is caught below with the fixed failure message.
                        int size=hasData?Integer.valueOf(object.getJSONObject("data").getString("count")):0;

                        int bannerSize=0;

                        // This is a plain null test, unlike the isNull test used when building
                        // params, so only a null category_id reads banner data.
                        if(category_id==null && hasData){
                            bannerSize=object.getJSONObject("data").getInt("task_carousel_count");
                        }

                        if(hasData){

                            // An empty "list" leaves the empty task list in place, and the call
                            // still reports success with the count.
                            if(!StringUtils.getContent().isNull(object.getJSONObject("data").getString("list"))){
                                taskManagerBeanList=GsonUtils.toList(object.getJSONObject("data").getString("list"),TaskManagerBean.class);
                            }

                            // Banner beans are parsed only for the uncategorized request and only
                            // when task_carousel_list has content.
                            if(category_id==null  &&  !StringUtils.getContent().isNull(object.getJSONObject("data").getString("task_carousel_list"))){
                                taskBannerBeanList=GsonUtils.toList(object.getJSONObject("data").getString("task_carousel_list"),TaskBannerBean.class);
                            }

                            taskManagerContentCallBack.getTaskManagerContent(1,size,bannerSize,taskBannerBeanList,taskManagerBeanList,null);
                        }else{
                            // hasData is false here, so size and bannerSize are both 0.
                            taskManagerContentCallBack.getTaskManagerContent(0,size,bannerSize,taskBannerBeanList,taskManagerBeanList,"任务列表获取失败");
                        }
                    }else{
                        // A non-200 code zeroes both counts and passes the server's msg through.
                        taskManagerContentCallBack.getTaskManagerContent(0,0,0,taskBannerBeanList,taskManagerBeanList,object.getString("msg"));
                    }

                }catch (Exception e){
                    // The exception is logged under the task_error tag before the fixed failure
                    // message is sent.
                    Log.e("task_error",e.toString());
                    taskManagerContentCallBack.getTaskManagerContent(0,0,0,taskBannerBeanList,taskManagerBeanList,"任务列表获取失败");
                }
            }

            @Override
            public void onFailed(String failMsg) {
                // The failMsg text is replaced by the same fixed message used for parse failures.
                taskManagerContentCallBack.getTaskManagerContent(0,0,0,taskBannerBeanList,taskManagerBeanList,"任务列表获取失败");
            }

            @Override
            public void onError(String error) {
                taskManagerContentCallBack.getTaskManagerContent(0,0,0,taskBannerBeanList,taskManagerBeanList,error);
            }
        });
    }

}
