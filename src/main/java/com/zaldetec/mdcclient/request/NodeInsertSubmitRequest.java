/*
 * Submits a node application with name, address, mobile number and wechat. It reports status 1
 * with a fixed success text when ret is 200. Otherwise it reports status 0 with the server's msg,
 * a fixed failure text, or the transport error text from onError.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class NodeInsertSubmitRequest extends BaseRequest {

    private Context context;

    private UserPlayerCallBack userPlayerCallBack;

    public NodeInsertSubmitRequest(Context context,UserPlayerCallBack userPlayerCallBack) {
        super(context);
        this.context = context;
        this.userPlayerCallBack = userPlayerCallBack;
    }

    @Override
    public String getRequestUrl() {
        return "App.Community_Community.Apply_community";
    }

    /**
     * The LinkedHashMap keeps insertion order, so these four keys follow whatever getLinkedHashMap
     * already holds.
     */
    public void getNodeInsertSubmit(String user_name,String address,String user_mobile,String wechat,boolean is_show){
        LinkedHashMap<String,String> params = getLinkedHashMap();
        params.put("user_name",user_name);
        params.put("address",address);
        params.put("user_mobile",user_mobile);
        params.put("wechat",wechat);
        postRequest(getRequestUrl(), params, is_show, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    // Only ret is checked here, and no data from the reply is read.
                    if(jsonObject.getInt("ret") == 200){
                        userPlayerCallBack.getPlayerResult(1,"节点申请成功");
                    }else{
                        userPlayerCallBack.getPlayerResult(0,jsonObject.getString("msg"));
                    }

                }catch (Exception e){

                }
            }

            @Override
            public void onFailed(String error_result) {
                userPlayerCallBack.getPlayerResult(0,"节点申请失败");
            }

            @Override
            public void onError(String error_msg) {
                // Unlike several sibling requests, the error text goes to the callback instead of
                // a toast.
                userPlayerCallBack.getPlayerResult(0,error_msg);
            }
        });
    }
}
