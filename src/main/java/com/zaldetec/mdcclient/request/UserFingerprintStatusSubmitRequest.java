/*
 * Sends the user's fingerprint setting, given as type, to the server and reports the result
 * through UserPlayerCallBack. The type string is posted unchanged to the identifier from
 * getRequestUrl. ret 200 gives code 1 with a fixed success text, and any other ret gives code 0
 * with the server's msg. An exception or failed request gives code 0 with a fixed failure text.
 * onError shows a toast instead of calling the callback.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/*
 * 用户指纹状态更新请求
 * */
public class UserFingerprintStatusSubmitRequest extends BaseRequest{

    private UserPlayerCallBack userPlayerCallBack;
    private Context context;
    public UserFingerprintStatusSubmitRequest(Context context, UserPlayerCallBack userPlayerCallBack) {
        super(context);
        this.userPlayerCallBack = userPlayerCallBack;
        this.context = context;
    }

    public void getUserFingerprintStatusSubmit(String type,boolean isShowRefresh){

        LinkedHashMap<String, String> linkedHashMap = getLinkedHashMap();
        linkedHashMap.put("type",type);
        postRequest(getRequestUrl(), linkedHashMap, isShowRefresh, new CallBackResult() {
            @Override
            public void onSuccess(String object) {

                try {

                    JSONObject jsonObject = new JSONObject(object);

                    // The response is not read beyond ret and msg, so no updated state is returned
                    // to the caller.
                    if (jsonObject.getInt("ret") == 200){

                        userPlayerCallBack.getPlayerResult(1,"指纹状态更新成功");

                    }else{

                        userPlayerCallBack.getPlayerResult(0,jsonObject.getString("msg"));

                    }

                }catch (Exception e){
                    userPlayerCallBack.getPlayerResult(0,"指纹状态更新失败");
                }

            }

            @Override
            public void onFailed(String msg) {
                userPlayerCallBack.getPlayerResult(0,"指纹状态更新失败");
            }

            @Override
            public void onError(String error) {
                ToastUtils.showContent(context,error);
            }
        });

    }

    @Override
    public String getRequestUrl() {
        return "App.User_UserInfo.Is_fingerprint";
    }
}
