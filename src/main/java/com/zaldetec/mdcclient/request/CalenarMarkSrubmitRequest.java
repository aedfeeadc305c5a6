/*
 * Submits a make-up request for one charge_id and reports the outcome through a
 * UserPlayerCallBack. It uses three statuses. Status 1 means ret was 200, and status 2 carries the
 * server's msg for any other ret. Status 0 carries a fixed failure text when the reply cannot be
 * parsed or the request fails.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class CalenarMarkSrubmitRequest extends BaseRequest {

    private UserPlayerCallBack userPlayerCallBack;
    private Context context;

    public CalenarMarkSrubmitRequest(Context context, UserPlayerCallBack userPlayerCallBack) {
        super(context);

        this.userPlayerCallBack = userPlayerCallBack;
        this.context = context;
    }

    public void getCalenarMarkSrubmit(String charge_id_value, boolean showDialog) {

        LinkedHashMap<String, String> linkedHashMap = getLinkedHashMap();
        // charge_id is the only field added to the base parameters, and its value is sent exactly
        // as given.
        linkedHashMap.put("charge_id", charge_id_value);

        postRequest(getRequestUrl(), linkedHashMap, showDialog, new CallBackResult() {

            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("ret") == 200) {
                        userPlayerCallBack.getPlayerResult(1, "补挖成功");
                    } else {
                        // Status 2 lets the caller tell a server rejection, such as ret 400, apart
                        // from the status 0 used for unreadable replies and failed requests.
                        userPlayerCallBack.getPlayerResult(2, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    //error
                    userPlayerCallBack.getPlayerResult(0, "补挖失败");
                }

            }

            @Override
            public void onFailed(String msg) {

                userPlayerCallBack.getPlayerResult(0, "补挖失败");
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    @Override
    public String getRequestUrl() {
        return "App.Ore_Mining.Make_up";
    }


}
