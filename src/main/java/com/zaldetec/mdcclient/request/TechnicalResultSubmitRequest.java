/*
 * Sends a free-text problem description to "App.Issue_Issue.Feedback_issue" and reports the
 * outcome through UserPlayerCallBack.getPlayerResult. Only ret is read from the response, and
 * success and failure each map to a fixed message. onError shows a toast instead of calling the
 * callback.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class TechnicalResultSubmitRequest extends BaseRequest {

    private UserPlayerCallBack userPlayerCallBack;

    private Context context;

    public TechnicalResultSubmitRequest(Context context, UserPlayerCallBack userPlayerCallBack){
        super(context);
        this.userPlayerCallBack=userPlayerCallBack;
        this.context=context;
    }

    @Override
    public String getRequestUrl() {
        return "App.Issue_Issue.Feedback_issue";
    }

    public void getTechnicalResultSubmit(String description,boolean tag){
        LinkedHashMap<String,String> params=getLinkedHashMap();
        // The description is sent as given, with no trimming or length check here.
        params.put("description",description);

        postRequest(getRequestUrl(), params, tag, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject object=new JSONObject(result);

                    if(object.getInt("ret")==200){
                        userPlayerCallBack.getPlayerResult(1,"问题反馈信息提交成功");
                    }else{
                        // The server's msg is not read, so any code other than 200 gives the same
                        // fixed failure text.
                        userPlayerCallBack.getPlayerResult(0,"问题反馈信息提交失败");
                    }


                }catch (Exception e){

                }
            }

            @Override
            public void onFailed(String failMsg) {
                // Transport failure reports the same fixed text as a non-200 answer.
                userPlayerCallBack.getPlayerResult(0,"问题反馈信息提交失败");
            }

            @Override
            public void onError(String error) {
                // Shows the error through the stored context and makes no callback call.
                ToastUtils.showContent(context,error);
            }
        });
    }
}
