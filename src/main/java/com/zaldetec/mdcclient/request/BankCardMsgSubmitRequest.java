/*
 * Submits bank card details together with a captcha value and reports whether binding succeeded
 * through a UserPlayerCallBack. The four arguments are added to the base parameters under
 * bank_name, bank_card, bank_address and captach, then posted to the endpoint from getRequestUrl.
 * A ret of 200 gives status 1 with a fixed success text, and any other ret gives status 0 with the
 * server's msg. Unreadable replies and failed requests give status 0 with a fixed failure text,
 * while onError only shows a toast.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class BankCardMsgSubmitRequest extends BaseRequest {

    private UserPlayerCallBack userPlayerCallBack;
    private Context context;

    public BankCardMsgSubmitRequest(Context context, UserPlayerCallBack userPlayerCallBack) {
        super(context);

        this.userPlayerCallBack = userPlayerCallBack;
        this.context = context;
    }

    public void getBankCardMsgSubmit(String bank_name_value, String bank_card_value, String bank_address_value, String edit_captach_value, boolean isShowDialog) {

        LinkedHashMap<String, String> linkedHashMap = getLinkedHashMap();
        // These keys are put after getLinkedHashMap returns, so a base key with the same name
        // would be overwritten, and the LinkedHashMap keeps them in this insertion order.
        linkedHashMap.put("bank_name", bank_name_value);
        linkedHashMap.put("bank_card", bank_card_value);
        linkedHashMap.put("bank_address", bank_address_value);
        linkedHashMap.put("captach", edit_captach_value);

        postRequest(getRequestUrl(), linkedHashMap, isShowDialog, new CallBackResult() {

            @Override
            public void onSuccess(String content) {
                try {
                    // A body that is not JSON or lacks ret/msg is reported to the callback as a
                    // failure.
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("ret") == 200) {

                        userPlayerCallBack.getPlayerResult(1, "银行卡信息绑定成功");
                    } else {

                        userPlayerCallBack.getPlayerResult(0, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    //error
                    userPlayerCallBack.getPlayerResult(0, "银行卡信息绑定失败");
                }

            }

            @Override
            public void onFailed(String msg) {
                userPlayerCallBack.getPlayerResult(0, "银行卡信息绑定失败");
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showContent(context, msg);
            }
        });

    }

    @Override
    public String getRequestUrl() {
        return "App.User_UserInfo.User_BankCard";
    }


}
