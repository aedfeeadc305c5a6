/*
 * Fetches the task category options from "App.Task_Task.Task_category" and passes the parsed
 * MenuCheckBean list to TaskMenuCheckCallBack.getTaskMenuCheckData. Each request sends the device
 * token and the fixed system type "Android". Server failure answers and parse exceptions call the
 * callback with status 0 and a null list. Transport failure and error only show a toast through
 * the stored context.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.bean.MenuCheckBean;
import com.zaldetec.mdcclient.request_result.TaskMenuCheckCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class TaskMenuCheckRequest extends BaseRequest{

    private TaskMenuCheckCallBack taskMenuCheckCallBack;
    /**
     * Kept for the toasts shown in onFailed and onError.
     */
    private Context context;

    public TaskMenuCheckRequest(Context context,TaskMenuCheckCallBack taskMenuCheckCallBack){
        super(context);
        this.taskMenuCheckCallBack=taskMenuCheckCallBack;
        this.context=context;
    }

    @Override
    public String getRequestUrl() {
        return "App.Task_Task.Task_category";
    }

    public void getTaskMenuCheckContent(boolean tag){
        LinkedHashMap<String,String> params=getLinkedHashMap();
        params.put("device_token", BaseValue.device_token);
        params.put("system_type","Android");

        postRequest(getRequestUrl(), params, tag, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try{

                    JSONObject object=new JSONObject(result);

                   if(object.getInt("ret")==200){
                       if(!StringUtils.getContent().isNull(object.getString("data"))){
                           // The list is local, so nothing from an earlier call is kept on this
                           // object.
                           List<MenuCheckBean> menuCheckBeanList=GsonUtils.toList(object.getJSONObject("data").getString("category_list"),MenuCheckBean.class);

                           taskMenuCheckCallBack.getTaskMenuCheckData(1,menuCheckBeanList,null);
                       }else{
                           // Failure paths pass null for the list, not an empty list, so callers
                           // must check the status before using it.
                           taskMenuCheckCallBack.getTaskMenuCheckData(0,null,"获取任务选项信息失败,请重新获取");
                       }
                   }else{
                       taskMenuCheckCallBack.getTaskMenuCheckData(0,null,object.getString("msg"));
                   }

                }catch (Exception e){
                    // Malformed JSON, a missing category_list or a data value that is not an
                    // object all end here with the fixed message.
                    taskMenuCheckCallBack.getTaskMenuCheckData(0,null,"获取任务选项信息失败,请重新获取");
                }
            }

            @Override
            public void onFailed(String failMsg) {
                // Neither this method nor onError calls the callback, so the caller learns of the
                // failure only through the toast.
                ToastUtils.showContent(context,"获取任务选项信息失败,请重新获取");
            }

            @Override
            public void onError(String error) {
                ToastUtils.showContent(context,error);
            }
        });
    }
}
