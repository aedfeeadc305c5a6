/*
 * Sends a request to change the transaction password, posting the old and new values and reporting
 * the result to UserPlayerCallBack as code 1 or 0 with a message. Both passwords go through
 * getMD5String before they are placed in the map from getLinkedHashMap, and the map is posted to
 * the identifier from getRequestUrl. A ret other than 200 passes the server's msg through, and a
 * failed request gives a fixed failure text. onError only shows a toast.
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

/*
* 交易密码修改请求
* */
public class TransactionPasswordUpdateRequest extends BaseRequest {

    private UserPlayerCallBack userPlayerCallBack;
    private Context context;

    public TransactionPasswordUpdateRequest(Context context,UserPlayerCallBack userPlayerCallBack) {
        super(context);
        this.userPlayerCallBack = userPlayerCallBack;
        this.context = context;
    }

    public void getTranscationPasswordUpdate(String oldTranscationPassword,String newTransactionPassword,boolean isShowRefresh){

        LinkedHashMap<String, String> map = getLinkedHashMap();

        // Both old and new values use the same getMD5String transform that
        // TransactionPasswordSetRequest applies to its transaction field.
        map.put("old_transaction", StringUtils.getContent().getMD5String(oldTranscationPassword));
        map.put("new_transaction",StringUtils.getContent().getMD5String(newTransactionPassword));

        postRequest(getRequestUrl(), map, isShowRefresh, new CallBackResult() {
            @Override
            public void onSuccess(String object) {

                try {

                    JSONObject jsonObject = new JSONObject(object);

                    if (jsonObject.getInt("ret") == 200){

                        userPlayerCallBack.getPlayerResult(1,"交易密码修改成功");

                    }else{

                        userPlayerCallBack.getPlayerResult(0,jsonObject.getString("msg"));

                    }

                }catch (Exception e){

                    Log.e("pay_password_up_error",e.toString());

                }

            }

            @Override
            public void onFailed(String msg) {
                userPlayerCallBack.getPlayerResult(0,"交易密码修改失败");
            }

            @Override
            public void onError(String error) {
                ToastUtils.showContent(context,error);
            }
        });

    }

    @Override
    public String getRequestUrl() {
        return "App.User_UserInfo.User_UpTransaction";
    }
}
