/*
 * Asks the server to delete the user's bank card and reports the result to a UserPlayerCallBack as
 * a status and a message. Status 1 carries a fixed success text. Status 0 carries either the
 * server's msg or a fixed failure text when the reply cannot be read or the request fails. Errors
 * delivered through onError are shown as a toast only.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class BankCardDelRequest extends BaseRequest {

    private UserPlayerCallBack userPlayerCallBack;
    private Context context;

    public BankCardDelRequest(Context context, UserPlayerCallBack userPlayerCallBack) {
        super(context);

        this.userPlayerCallBack = userPlayerCallBack;
        this.context = context;
    }

    public void getBankCardDelSubmit(boolean isShowDialog) {

        // Only the base parameters are sent; no card identifier is added here.
        LinkedHashMap<String, String> linkedHashMap = getLinkedHashMap();

        postRequest(getRequestUrl(), linkedHashMap, isShowDialog, new CallBackResult() {

            @Override
            public void onSuccess(String content) {
                try {
                    // If the body is not JSON or lacks ret/msg, the callback reports failure with
                    // status 0.
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("ret") == 200) {

                        userPlayerCallBack.getPlayerResult(1, "银行卡删除成功");
                    } else {

                        // Any ret other than 200, for example 400, forwards the server's msg
                        // unchanged.
                        userPlayerCallBack.getPlayerResult(0, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    //error
                    userPlayerCallBack.getPlayerResult(0, "银行卡删除失败");
                }

            }

            @Override
            public void onFailed(String msg) {
                userPlayerCallBack.getPlayerResult(0, "银行卡删除失败");
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showContent(context, msg);
            }
        });

    }

    @Override
    public String getRequestUrl() {
        return "App.User_UserInfo.Del_Bank";
    }


}
