/*
 * Resets the transaction password through "App.User_UserInfo.User_ForgetTransaction" using a
 * captcha and the new password. The outcome is reported through
 * UserPlayerCallBack.getPlayerResult. StringUtils MD5-hashes the new password before it is sent. A
 * 200 ret gives status 1 with a fixed success message, and other codes pass the server's msg with
 * status 0.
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

public class TransactionPasswordFindSubmitRequest extends BaseRequest {

    private UserPlayerCallBack userPlayerCallBack;
    private Context context;

    public TransactionPasswordFindSubmitRequest(Context context, UserPlayerCallBack userPlayerCallBack){
        super(context);
        this.userPlayerCallBack=userPlayerCallBack;
        this.context=context;
    }

    @Override
    public String getRequestUrl() {
        return "App.User_UserInfo.User_ForgetTransaction";
    }

    public void getTransactionPasswordFindSubmit(String captcha,String transaction,boolean tag){
        LinkedHashMap<String,String> params=getLinkedHashMap();
        // The captcha goes under the key "captach" exactly as written, so changing the key changes
        // the request the server receives.
        params.put("captach",captcha);
        // Only the MD5 string of the new password is sent, never the raw text.
        params.put("new_transaction", StringUtils.getContent().getMD5String(transaction));

        postRequest(getRequestUrl(), params, tag, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject object=new JSONObject(result);

                    if(object.getInt("ret")==200){
                        // Nothing in data is read; only the ret code decides the result.
                        userPlayerCallBack.getPlayerResult(1,"用户交易密码重置成功");
                    }else{
                        userPlayerCallBack.getPlayerResult(0,object.getString("msg"));
                    }

                }catch (Exception e){
                    // Exceptions are logged under the find_pay_psd_error tag.
                    Log.e("find_pay_psd_error",e.toString());
                }
            }

            @Override
            public void onFailed(String failMsg) {
                // The failMsg text is replaced by a fixed failure message.
                userPlayerCallBack.getPlayerResult(0,"用户交易密码重置失败");
            }

            @Override
            public void onError(String error) {
                // Shows the error as a toast through the stored context instead of calling the
                // callback.
                ToastUtils.showContent(context,error);
            }
        });
    }
}
