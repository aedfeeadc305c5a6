/*
 * Checks the transaction password with the server and, when it is accepted, hands back the captach
 * value from the response data. getTransactionPasswordSubmit sends the password after
 * getMD5String, and the anonymous CallBackResult checks ret, then data, then data.captach in that
 * order. Success reports code 1 with captach as the message string. Every other outcome reports
 * code 0 with a fixed or server text, including a parse exception or a failed request, except
 * onError, which only shows a toast. The returned captach uses the same field name that
 * TransactionPasswordSetRequest sends.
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
* 交易密码验证
* */
public class TransactionPasswordVarRequest extends BaseRequest{

    private UserPlayerCallBack userPlayerCallBack;
    private Context context;

    public TransactionPasswordVarRequest(Context context,UserPlayerCallBack userPlayerCallBack) {
        super(context);
        this.userPlayerCallBack = userPlayerCallBack;
        this.context = context;
    }

    public void getTransactionPasswordSubmit(String transaction,boolean isShowRefresh){
        LinkedHashMap<String, String> map = getLinkedHashMap();
        map.put("transaction", StringUtils.getContent().getMD5String(transaction));
        postRequest(getRequestUrl(), map,isShowRefresh, new CallBackResult() {
            @Override
            public void onSuccess(String object) {

                try {

                    JSONObject jsonObject = new JSONObject(object);

                    if (jsonObject.getInt("ret") == 200){

                        // data is read twice: first as a string for the isNull check, then as a
                        // JSONObject. If data is not an object, getJSONObject throws and the catch
                        // reports failure.
                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))){

                            if (!StringUtils.getContent().isNull(jsonObject.getJSONObject("data").getString("captach"))){

                                String captach = jsonObject.getJSONObject("data").getString("captach");

                                // On success the second argument carries the captach value rather
                                // than a readable message, so callers treat it as data when the
                                // code is 1.
                                userPlayerCallBack.getPlayerResult(1,captach);

                            }else{

                                userPlayerCallBack.getPlayerResult(0,"交易密码验证失败");

                            }

                        }else{

                            userPlayerCallBack.getPlayerResult(0,"交易密码验证失败");

                        }



                    }else{

                        userPlayerCallBack.getPlayerResult(0,jsonObject.getString("msg"));

                    }


                }catch (Exception e){

                    Log.e("pay_psd_var_error",e.toString());
                    userPlayerCallBack.getPlayerResult(0,"交易密码验证失败");

                }

            }

            @Override
            public void onFailed(String msg) {
                userPlayerCallBack.getPlayerResult(0,"交易密码验证失败");
            }

            @Override
            public void onError(String error) {
                ToastUtils.showContent(context,error);
            }
        });
    }

    @Override
    public String getRequestUrl() {
        return "App.User_UserInfo.User_Transaction_Verification";
    }
}
