/*
 * Requests a token from the certification endpoint and passes it to a UserPlayerCallBack; no
 * parameters are added to the map from getLinkedHashMap. On ret 200 with a non-empty data value,
 * status 1 carries data.token in the message slot. Other replies give status 0 with msg or a fixed
 * failure text. Transport errors are toasted and never reach the callback.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 用户实名认证请求
 */

public class UserSeniorStatusVarRequest extends BaseRequest{

    private UserPlayerCallBack userPlayerCallBack;
    private Context context;

    public UserSeniorStatusVarRequest(Context context, UserPlayerCallBack callBack){
        super(context);
        this.userPlayerCallBack = callBack;
        this.context = context;
    }

    public void getUserSeniorStatus(boolean isLoadingAd){
        LinkedHashMap<String, String> maps = getLinkedHashMap();
        postRequest(getRequestUrl(), maps, isLoadingAd, new CallBackResult() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200){
                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))){
                            String flag = jsonObject.getJSONObject("data").getString("token");
                            // The second argument here is the token itself, not display text, so
                            // callers must read it differently for status 1 than for status 0.
                            userPlayerCallBack.getPlayerResult(1, flag);
                        }else{
                            userPlayerCallBack.getPlayerResult(0, "请求实名认证失败");
                        }
                    }else{
                        userPlayerCallBack.getPlayerResult(0, jsonObject.getString("msg"));
                    }
                }catch (Exception e){
                    // Any parse failure, including a missing token key or a data value that is not
                    // an object, is logged under the tag "+++++" and reported as failure.
                    Log.e("+++++", ":" +e.toString());
                    userPlayerCallBack.getPlayerResult(0, "请求实名认证失败");
                }
            }

            @Override
            public void onFailed(String result){
                userPlayerCallBack.getPlayerResult(0, "请求实名认证失败");
            }

            @Override
            public void onError(String result){
                ToastUtils.showContent(context, result);
            }
        });
    }

    @Override
    public String getRequestUrl(){
        return "App.Certification_Certification.Real_person";
    }
}
