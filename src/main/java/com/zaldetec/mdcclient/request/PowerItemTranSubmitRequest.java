/*
 * Submits an exchange of one item, identified by id, to the Record_Power Renewal_exchange endpoint
 * and reports the outcome through getPlayerResult. A ret of 200 yields status 1 with a fixed
 * exchange success message, and any other ret yields status 0 with the server's msg. onFailed and
 * a parse failure both yield status 0 with the same fixed failure message. Text delivered to
 * onError goes only to ToastUtils.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class PowerItemTranSubmitRequest extends BaseRequest
{
    private Context context;
    private UserPlayerCallBack userPlayerCallBack;

    public PowerItemTranSubmitRequest (Context context, UserPlayerCallBack userPlayerCallBack)
    {
        super(context);
        this.userPlayerCallBack = userPlayerCallBack;
        this.context = context;
    }

    public void getPowerItemTranSubmit (String id, boolean isLoading)
    {
        LinkedHashMap<String, String> map = getLinkedHashMap();
        map.put("id", id);
        postRequest(getRequestUrl(), map, isLoading, new CallBackResult()
        {
            @Override
            public void onSuccess(String content)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(content);
                    if (jsonObject.getInt("ret") == 200)
                    {
                        userPlayerCallBack.getPlayerResult (1, "MDC兑换成功");
                    }
                    else
                    {
                        userPlayerCallBack.getPlayerResult (0, jsonObject.getString("msg"));
                    }
                }
                catch (Exception e)
                {
                    // Covers a body that is not JSON, a missing or non-numeric ret, and a non-200
                    // reply without msg. Each of these is mapped to the same status 0 result that
                    // onFailed gives.
                    userPlayerCallBack.getPlayerResult (0, "MDC兑换失败");
                }
            }

            @Override
            public void onFailed(String e)
            {
                userPlayerCallBack.getPlayerResult (0, "MDC兑换失败");
            }

            @Override
            public void onError(String e)
            {
                ToastUtils.showContent(context, e);
            }
        });
    }

    @Override
    public String getRequestUrl()
    {

        return "App.Record_Power.Renewal_exchange";
    }
}
