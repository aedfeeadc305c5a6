/*
 * Fetches yesterday's output text from the "App.Ore_Mining.Yesterday_output" API and refreshes the
 * app-wide version info from the same reply. getYesterdayChargeContent posts device_token and
 * system_type through the inherited postRequest, and the anonymous CallBackResult turns the JSON
 * reply into calls on the supplied callback. A reply with ret 200 and data present fills an
 * AppVersionBean and stores it in the shared MDCApp.mdcApp before yesterday_output_false is
 * examined. That text goes to onChargeMsg; every other outcome reaches onBack, with either the
 * server's msg, the raw error text or a fixed failure string.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.bean.AppVersionBean;
import com.zaldetec.mdcclient.request_result.YesterdayChargeContentCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * 获取昨日矿产产量
 */
public class YesterDayChargeContentRequest extends BaseRequest {

    /**
     * Receives the outcome: onChargeMsg for the output text, onBack for failure or server text.
     */
    private YesterdayChargeContentCallBack yesterdayChargeContentCallBack;
    private Context context;

    public YesterDayChargeContentRequest(Context context,
                                   YesterdayChargeContentCallBack yesterdayChargeContentCallBack) {
        super(context);
        this.yesterdayChargeContentCallBack=yesterdayChargeContentCallBack;
        this.context=context;
    }

    /**
     * isShowDialog is handed straight to postRequest; nothing else here reads it.
     */
    public void getYesterdayChargeContent(boolean isShowDialog){
        LinkedHashMap<String,String> map=getLinkedHashMap();
        map.put("device_token", BaseValue.device_token);
        map.put("system_type","Android");
        // The URL argument is the API method name from getRequestUrl.
        postRequest(getRequestUrl(), map, isShowDialog, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int ret = jsonObject.getInt("ret");
                    // 200 is the only ret value treated as success; any other value passes the
                    // server's msg to onBack.
                    if (ret == 200) {
                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))) {

                            AppVersionBean appVersionBean=new AppVersionBean();

                            appVersionBean.setAndroid_version(jsonObject.getJSONObject("data").getString("android_version"));
                            // android_update arrives as text and is parsed with Integer.valueOf. A
                            // non-numeric value throws, and the catch below reports it through onBack.
                            appVersionBean.setAndroid_update(Integer.valueOf(jsonObject.getJSONObject("data").getString("android_update")));
                            appVersionBean.setAndroid_code(jsonObject.getJSONObject("data").getInt("android_code"));
                            appVersionBean.setAndroid_content(jsonObject.getJSONObject("data").getString("android_content"));
                            appVersionBean.setAndroid_link(jsonObject.getJSONObject("data").getString("android_link"));

                            // Stored globally before the yesterday_output_false check, so the
                            // version info is kept even when the output text is empty and onBack
                            // fires.
                            MDCApp.mdcApp.appVersionBean=appVersionBean;

                            // A missing data field throws JSONException. The catch below logs it
                            // and reports the failure through onBack.
                            if (!StringUtils.getContent().isNull(jsonObject.getJSONObject("data").getString("yesterday_output_false"))) {
                                String chargeMsg= jsonObject.getJSONObject("data").getString("yesterday_output_false");
                                yesterdayChargeContentCallBack.onChargeMsg(chargeMsg);
                            }else{
                                String msg="获取昨日矿产失败";
                                yesterdayChargeContentCallBack.onBack(msg);
                            }
                        } else {
                            String msg = "获取昨日矿产失败";
                            yesterdayChargeContentCallBack.onBack(msg);
                        }

                    } else {
                        // A reply without msg makes getString throw, so the catch sends the fixed
                        // failure text instead.
                        String msg = jsonObject.getString("msg");
                        yesterdayChargeContentCallBack.onBack(msg);

                    }

                } catch (Exception e) {
                    // Every parse failure ends here, is logged, and is reported through onBack.
                    Log.e("yesterday_count", ":" + e.toString());
                    yesterdayChargeContentCallBack.onBack("获取昨日矿产失败");
                }
            }

            @Override
            public void onFailed(String result) {
                String msg = "获取昨日矿产失败";
                yesterdayChargeContentCallBack.onBack(msg);
            }

            @Override
            public void onError(String result) {
                // Unlike onFailed, which substitutes fixed text, onError forwards the result
                // string unchanged.
                yesterdayChargeContentCallBack.onBack(result);
            }
        });
    }

    @Override
    public String getRequestUrl() {
        // Returned as the method name that postRequest receives as its URL argument.
        return "App.Ore_Mining.Yesterday_output";
    }
}
