/*
 * Fetches a daily summary record from the server and hands it to an EveryDayChargeCallBack.
 * getEveryDayCharge posts the base parameter map from getLinkedHashMap under the name returned by
 * getRequestUrl. The anonymous CallBackResult turns the reply into a status code: 1 with a parsed
 * HomeEveryChargeMsgBean, or 0 with a message and a null bean. Transport errors take a different
 * route from every other failure: they are shown as a toast and are never reported to the
 * callback.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.HomeEveryChargeMsgBean;
import com.zaldetec.mdcclient.request_result.EveryDayChargeCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;
import com.zaldetec.mdcclient.utils.ToastUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class EveryDayChaegeRequest extends BaseRequest{
    /**
     * Receives every outcome except onError; it is set once in the constructor and never replaced.
     */
    private EveryDayChargeCallBack everyDayChargeCallBack;
    private Context context;

    public EveryDayChaegeRequest(Context context, EveryDayChargeCallBack everyDayChargeCallBack) {
        super(context);
        this.everyDayChargeCallBack = everyDayChargeCallBack;
        this.context = context;
    }

    /**
     * isShow is passed to postRequest unchanged, and no parameters are added to the base map, so
     * the server sees only what getLinkedHashMap supplies.
     */
    public void getEveryDayCharge(boolean isShow) {
        LinkedHashMap<String, String> linkedHashMap = getLinkedHashMap();
        postRequest(getRequestUrl(), linkedHashMap, isShow, new CallBackResult() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only ret equal to 200 counts as success; any other code forwards the
                    // server's own msg text as the failure message.
                    if (jsonObject.getInt("ret") == 200) {
                        // Even with ret 200, a data value that StringUtils.isNull rejects is
                        // reported as a failure rather than passed on as a null bean.
                        if (!(StringUtils.getContent().isNull(jsonObject.getString("data")))) {
                            HomeEveryChargeMsgBean homeEveryChargeMsgBean = GsonUtils.toEntity(jsonObject.getString("data"), HomeEveryChargeMsgBean.class);
                            everyDayChargeCallBack.getEveryDayChargeResult(1, homeEveryChargeMsgBean, null);
                        } else {
                            everyDayChargeCallBack.getEveryDayChargeResult(0, null, "每日出矿数据获取失败");
                        }
                    } else {
                        everyDayChargeCallBack.getEveryDayChargeResult(0, null, jsonObject.getString("msg"));
                    }
                }catch (Exception e) {
                    everyDayChargeCallBack.getEveryDayChargeResult(0, null, "每日出矿数据获取失败");

                }
            }

            @Override
            public void onFailed(String result) {
                everyDayChargeCallBack.getEveryDayChargeResult(0, null, "每日出矿数据获取失败");
            }

            @Override
            public void onError(String errorTip) {
                // The callback is not invoked on this path, so a caller waiting on
                // getEveryDayChargeResult gets nothing and the user only sees the toast.
                ToastUtils.showContent(context, errorTip);
            }
        });
    }


    @Override
    public String getRequestUrl() {
        return "App.Ore_Mining.Today_ore";
    }
}
