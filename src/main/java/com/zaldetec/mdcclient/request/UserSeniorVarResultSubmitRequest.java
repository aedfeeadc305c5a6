/*
 * Submits the device's IMEI to the certification-verification endpoint and reports the outcome to
 * a UserPlayerCallBack. A reply with ret 200 gives status 1 with a fixed text. Any other reply
 * gives status 0 with the server's msg or a fixed failure text. Transport errors are shown as a
 * toast with the stored context.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 用户实名认证结果提交请求
 */

public class UserSeniorVarResultSubmitRequest extends BaseRequest{

    private UserPlayerCallBack userPlayerCallBack;
    /**
     * Needed both to read the IMEI when the request is built and to show the toast in onError.
     */
    private Context context;

    public UserSeniorVarResultSubmitRequest(Context context, UserPlayerCallBack callBack){
        super(context);
        this.userPlayerCallBack = callBack;
        this.context = context;
    }

    public void getUserSeniorVarSubmit(boolean isLoadingAd){
        LinkedHashMap<String, String> maps = getLinkedHashMap();
        // The IMEI is read through BaseValue with the stored context just before posting, on every
        // submit.
        maps.put("imei", BaseValue.getIMEI(context));
        postRequest(getRequestUrl(), maps, isLoadingAd, new CallBackResult() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200){
                        userPlayerCallBack.getPlayerResult(1, "实名认证成功");
                    }else{
                        userPlayerCallBack.getPlayerResult(0, jsonObject.getString("msg"));
                    }
                }catch (Exception e){
                    // Bad JSON, or a missing ret or msg, lands here as a plain failure.
                    userPlayerCallBack.getPlayerResult(0, "实名认证失败");
                }
            }

            @Override
            public void onFailed(String result){
                userPlayerCallBack.getPlayerResult(0, "实名认证失败");
            }

            @Override
            public void onError(String result){
                ToastUtils.showContent(context, result);
            }
        });
    }

    @Override
    public String getRequestUrl(){
        return "App.Certification_Certification.Certification_verification";
    }
}
