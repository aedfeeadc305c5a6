/*
 * Fetches the details of one order and reports them to an OrderItemCallBack as a status, an
 * OrderItemBean and a message. getMdcOrderItemContent puts the order id into the base parameter
 * map and posts it to the service name from getRequestUrl. Only a ret 200 reply whose data passes
 * StringUtils.isNull gives status 1 with the parsed bean. Other outcomes give status 0 with a null
 * bean and either the server msg, a fixed text or the onError tip.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.OrderItemBean;
import com.zaldetec.mdcclient.request_result.OrderItemCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class MdcOrderItemContentRequest extends BaseRequest{
    private OrderItemCallBack orderItemCallBack;
    private Context context;

    public MdcOrderItemContentRequest(Context context, OrderItemCallBack orderItemCallBack) {
        super(context);
        this.orderItemCallBack = orderItemCallBack;
        this.context = context;
    }

    public void getMdcOrderItemContent(String orderId, boolean isShow) {
        LinkedHashMap<String, String> linkedHashMap = getLinkedHashMap();
        // The orderId argument is sent under the key id.
        linkedHashMap.put("id", orderId);
        postRequest(getRequestUrl(), linkedHashMap, isShow, new CallBackResult() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Non-200 replies pass the server msg straight to getOrderItemStr; if msg
                    // itself is missing, the resulting JSONException falls into the catch below.
                    if (jsonObject.getInt("ret") == 200) {
                        if (!(StringUtils.getContent().isNull(jsonObject.getString("data")))) {
                            // GsonUtils.toEntity parses the raw data string; a body it cannot map
                            // throws and is reported as a fixed-text failure.
                            OrderItemBean orderItemBean = GsonUtils.toEntity(jsonObject.getString("data"), OrderItemBean.class);
                            orderItemCallBack.getOrderItemStr(1 , orderItemBean, null);
                        } else {
                            orderItemCallBack.getOrderItemStr(0 , null, "订单详情获取失败");
                        }
                    } else {
                        orderItemCallBack.getOrderItemStr(0, null, jsonObject.getString("msg"));
                    }
                }catch (Exception e) {
                    orderItemCallBack.getOrderItemStr(0 , null, "订单详情获取失败");
                }
            }

            @Override
            public void onFailed(String result) {
                orderItemCallBack.getOrderItemStr(0 , null, "订单详情获取失败");
            }

            @Override
            public void onError(String errorTip) {
                // Errors go to the callback with their tip rather than to a toast, so the screen
                // using this request must display them itself.
                orderItemCallBack.getOrderItemStr(0 , null, errorTip);
            }
        });
    }


    @Override
    public String getRequestUrl() {
        return "App.Overthecounter_Overthecounter.Otc_Mdc_info";
    }
}
