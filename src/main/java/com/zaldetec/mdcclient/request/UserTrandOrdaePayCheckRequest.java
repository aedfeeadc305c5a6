/*
 * Asks the server for the payment receipt details of an order for a given pay type and returns
 * them through UserPayCheckResultCallBack. A 200 response with data is parsed into a
 * UserPayCheckBean and reported with status 1. Every other outcome reports status 0 with a null
 * bean and either the server's msg, the error text or a fixed failure message.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.UserPayCheckBean;
import com.zaldetec.mdcclient.request_result.UserPayCheckResultCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class UserTrandOrdaePayCheckRequest extends BaseRequest {
    private Context context;
    private UserPayCheckResultCallBack userPayCheckResultCallBack;


    public UserTrandOrdaePayCheckRequest(Context context, UserPayCheckResultCallBack userPayCheckResultCallBack) {
        super(context);
        this.userPayCheckResultCallBack = userPayCheckResultCallBack;
        this.context = context;
    }

    /**
     * order_id and pay_type are sent exactly as given; neither is checked here.
     */
    public void getUserTrandOrdaePayCheck(String order_id,String pay_type,boolean isShow) {
        LinkedHashMap<String, String> paramsMap = getLinkedHashMap();
        paramsMap.put("order_id", order_id);
        paramsMap.put("pay_type", pay_type);
        postRequest(getRequestUrl(), paramsMap, isShow, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200) {
                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))) {
                            // The whole data string goes to GsonUtils, so its field names must
                            // match UserPayCheckBean for the bean to be filled.
                            UserPayCheckBean userPayCheckBean = GsonUtils.toEntity(jsonObject.getString("data"), UserPayCheckBean.class);
                            userPayCheckResultCallBack.getUserPayCheckResult(1,userPayCheckBean,null);
                        } else {
                            userPayCheckResultCallBack.getUserPayCheckResult(0, null, "获取支付信息失败");
                        }
                    } else {
                        userPayCheckResultCallBack.getUserPayCheckResult(0, null, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    userPayCheckResultCallBack.getUserPayCheckResult(0, null, "获取支付信息失败");
                }
            }

            @Override
            public void onFailed(String message) {
                userPayCheckResultCallBack.getUserPayCheckResult(0, null, "获取支付信息失败");
            }

            @Override
            public void onError(String error) {
                userPayCheckResultCallBack.getUserPayCheckResult(0, null,error);
            }
        });
    }


    @Override
    public String getRequestUrl() {
        return "App.Overthecounter_Overthecounter.Otc_Sell_Receipt_info";
    }
}
