/*
 * Posts a cancellation for one order, identified by id and type, to the Merchandise Order_cancel
 * endpoint and turns the reply into one getPlayerResult call. A ret of 200 reports status 1 with a
 * fixed success message. Any other ret reports status 0 with the server's msg text. onFailed
 * reports status 0 with a fixed failure message. Text delivered to onError goes to ToastUtils with
 * the stored context and never reaches the callback.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserPlayerCallBack;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class PayOrderCannelSubmitRequest extends BaseRequest
{
    private Context context;
    private UserPlayerCallBack userPlayerCallBack;

    public PayOrderCannelSubmitRequest (Context context, UserPlayerCallBack userPlayerCallBack)
    {
        super(context);
        this.userPlayerCallBack = userPlayerCallBack;
        this.context = context;
    }

    public void getPayOrderCannel (String id, String type, boolean isLoading)
    {
        LinkedHashMap<String, String> map = getLinkedHashMap();
        map.put("id", id);
        map.put("type", type);
        postRequest(getRequestUrl(), map, isLoading, new CallBackResult()
        {
            @Override
            public void onSuccess(String content)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(content);
                    // getInt throws if ret is missing or not numeric, and getString throws on a
                    // non-200 reply without msg. Either exception is caught below, so no result
                    // reaches the callback.
                    if (jsonObject.getInt("ret") == 200)
                    {
                        userPlayerCallBack.getPlayerResult (1, "订单取消成功");
                    }
                    else
                    {
                        userPlayerCallBack.getPlayerResult (0, jsonObject.getString("msg"));
                    }

                }
                catch (Exception e)
                {

                }
            }

            @Override
            public void onFailed(String e)
            {
                userPlayerCallBack.getPlayerResult (0, "订单取消失败");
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

        return "App.Merchandise_Merchandise.Order_cancel";
    }
}
