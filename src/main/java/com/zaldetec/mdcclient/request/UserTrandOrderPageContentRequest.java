/*
 * Loads the details of one trade order and delivers them as a UserTrandOrderItemBean through
 * UserTrandOrderContentCallBack. The order_type given to the constructor fixes which of three
 * endpoints getRequestUrl names, so one instance always queries the same kind of order. Results
 * use status 1 with a bean on success, and status 0 with null and a message otherwise.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.UserTrandOrderItemBean;
import com.zaldetec.mdcclient.request_result.UserTrandOrderContentCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class UserTrandOrderPageContentRequest extends BaseRequest {
    private UserTrandOrderContentCallBack userTrandOrderContentCallBack;
    /**
     * Expected to be "1", "2" or "3", compared by string value in getRequestUrl. A null here makes
     * that switch throw NullPointerException.
     */
    private String order_type;

    public UserTrandOrderPageContentRequest(Context context, String order_type, UserTrandOrderContentCallBack userTrandOrderContentCallBack) {
        super(context);
        this.userTrandOrderContentCallBack = userTrandOrderContentCallBack;
        this.order_type = order_type;
    }

    public void getUserTrandOrderPageContent(String order_id, boolean isShow) {
        LinkedHashMap<String, String> paramsMap = getLinkedHashMap();
        // The order id goes out under the key id, not order_id.
        paramsMap.put("id", order_id);
        postRequest(getRequestUrl(), paramsMap , isShow, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200) {
                        // data must pass the isNull check before it is parsed; otherwise the fixed
                        // failure message is reported.
                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))) {
                            UserTrandOrderItemBean userTrandOrderItemBean = GsonUtils.toEntity(jsonObject.getString("data"), UserTrandOrderItemBean.class);
                            userTrandOrderContentCallBack.getUserTrandOrderContent(1,userTrandOrderItemBean,null);
                        } else {
                            userTrandOrderContentCallBack.getUserTrandOrderContent(0, null, "获取订单详情失败");
                        }
                    } else {
                        userTrandOrderContentCallBack.getUserTrandOrderContent(0, null, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    Log.e("++++++",":" + e.toString());
                    userTrandOrderContentCallBack.getUserTrandOrderContent(0, null, "获取订单详情失败");
                }
            }

            @Override
            public void onFailed(String message) {
                userTrandOrderContentCallBack.getUserTrandOrderContent(0, null, "获取订单详情失败");
            }

            @Override
            public void onError(String error) {
                userTrandOrderContentCallBack.getUserTrandOrderContent(0, null,error);
            }
        });
    }


    @Override
    public String getRequestUrl() {
        // Any other string, for example "4", yields a null request name.
        switch (order_type){
            case "1":
                return "App.Overthecounter_Overthecounter.Otc_Buy_User_info";
            case "2":
                return "App.Overthecounter_Overthecounter.Otc_Sell_info";
            case "3":
                return "App.Overthecounter_Overthecounter.Otc_Pending_order_info";
            default:
                return null;
        }

    }
}
