/*
 * Posts a task id to the task endpoint and reports back to a UserPlayerCallBack. When ret is 200
 * it gives status 1 with a fixed text. Otherwise it gives status 0 with the server's msg or a
 * fixed text. Errors sent to onError are shown as a toast and do not invoke the callback, so the
 * caller must not wait for a result in that case.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 用户任务完成请求提交
 */

public class UserTaskCompleteSubmitRequest extends BaseRequest{

    private UserPlayerCallBack userPlayerCallBack;
    private Context context;

    public UserTaskCompleteSubmitRequest(Context context, UserPlayerCallBack callBack){
        super(context);
        this.userPlayerCallBack = callBack;
        this.context = context;
    }

    public void getUserTaskCompleteSubmit(String id, boolean isLoadingAd){
        LinkedHashMap<String, String> maps = getLinkedHashMap();
        // The id string is the only parameter added and is sent unchanged.
        maps.put("id", id);
        postRequest(getRequestUrl(), maps, isLoadingAd, new CallBackResult() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200){
                        userPlayerCallBack.getPlayerResult(1, "任务已完成");
                    }else{
                        userPlayerCallBack.getPlayerResult(0, jsonObject.getString("msg"));
                    }
                }catch (Exception e){
                    // Parse failures report the same text as onFailed.
                    userPlayerCallBack.getPlayerResult(0, "任务未完成");
                }
            }

            @Override
            public void onFailed(String result){
                userPlayerCallBack.getPlayerResult(0, "任务未完成");
            }

            @Override
            public void onError(String result){
                ToastUtils.showContent(context, result);
            }
        });
    }

    @Override
    public String getRequestUrl(){
        return "App.Task_Task.Carry_out_task";
    }
}
