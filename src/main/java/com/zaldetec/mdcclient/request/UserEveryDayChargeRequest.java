/*
 * Submits the day's out_put value and returns the resulting mdc_balance through
 * UserChargeSubmitCallBack. The value is posted unchanged. On ret 200 with data present, the
 * balance is read as a double and passed as a string with code 1. Other outcomes use code 0: a
 * server error passes msg, and onError passes its error text. Missing data, a parse exception or a
 * failed request pass null.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.request_result.UserChargeSubmitCallBack;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/*
 * 用户每日矿石提交请求
 * */
public class UserEveryDayChargeRequest  extends BaseRequest{

    private Context context;
    private UserChargeSubmitCallBack userChargeSubmitCallBack;

    public UserEveryDayChargeRequest(Context context, UserChargeSubmitCallBack userChargeSubmitCallBack) {
        super(context);
        this.userChargeSubmitCallBack = userChargeSubmitCallBack;
        this.context = context;
    }

    public void getEveryDayCharge(String out_put,boolean isShowRefresh){

        LinkedHashMap<String, String> map = getLinkedHashMap();
        map.put("out_put",out_put);
        postRequest(getRequestUrl(), map, isShowRefresh, new CallBackResult() {
            @Override
            public void onSuccess(String object) {

                try {

                    JSONObject jsonObject = new JSONObject(object);

                    if (jsonObject.getInt("ret") == 200){

                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))){

                            // getDouble followed by String.valueOf normalizes the number, so a
                            // balance of 12 arrives as "12.0" and 3.5 as "3.5". A non-numeric
                            // value throws and is caught.
                            String mdc_balance = String.valueOf(jsonObject.getJSONObject("data").getDouble("mdc_balance"));

                            userChargeSubmitCallBack.getUserChargeSubmitResult(1,mdc_balance);

                        }else{

                            // The message is null on this path, as in the catch and onFailed, so
                            // on code 0 the second argument may be null.
                            userChargeSubmitCallBack.getUserChargeSubmitResult(0,null);

                        }

                    }else{

                        userChargeSubmitCallBack.getUserChargeSubmitResult(0,jsonObject.getString("msg"));

                    }

                }catch (Exception e){

                    Log.e("charge_submit_error",e.toString());

                    userChargeSubmitCallBack.getUserChargeSubmitResult(0,null);

                }

            }

            @Override
            public void onFailed(String msg) {

                userChargeSubmitCallBack.getUserChargeSubmitResult(0,null);

            }

            @Override
            public void onError(String error) {
                userChargeSubmitCallBack.getUserChargeSubmitResult(0,error);
            }
        });

    }

    @Override
    public String getRequestUrl() {
        return "App.Ore_Mining.Ore_charge";
    }
}
