/*
 * Fetches the user's power records and hands them to a UserPowerPageCallBack as a status, a list
 * of UserPowerBean and an optional message. A fresh empty list is made before each call, so every
 * failure path reports an empty list rather than null. Only a reply with ret 200 and a non-empty
 * data value replaces that list with the parsed records. Unlike the toast-only request classes,
 * onError also goes through the callback.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.UserPowerBean;
import com.zaldetec.mdcclient.request_result.UserPowerPageCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户算力数据请求
 */

public class UserPowerDataRequest extends BaseRequest{

    private UserPowerPageCallBack userPowerPageCallBack;
    private List<UserPowerBean> userPowerBeanList;
    private Context context;

    public UserPowerDataRequest(Context context, UserPowerPageCallBack usCB){
        super(context);
        this.userPowerPageCallBack = usCB;
        this.context = context;
    }

    public void getUserPowerData(boolean isLoadingAd){
        userPowerBeanList = new ArrayList<>();
        // The map is posted as it comes from getLinkedHashMap; this request adds no parameters of
        // its own.
        LinkedHashMap<String, String> maps = getLinkedHashMap();
        postRequest(getRequestUrl(), maps, isLoadingAd, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200){
                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))){
                            // data must be a JSON object whose user_power_list is read as text and
                            // parsed by GsonUtils.toList; if data is an array or the key is
                            // missing, the exception goes to the catch, which reports failure with
                            // the empty list.
                            userPowerBeanList = GsonUtils.toList(jsonObject.getJSONObject("data").getString("user_power_list"), UserPowerBean.class);
                            userPowerPageCallBack.getUserPowerPage(1, userPowerBeanList, null);
                        }else{
                            userPowerPageCallBack.getUserPowerPage(0, userPowerBeanList, "用户算力信息获取失败");
                        }
                    }else{
                        userPowerPageCallBack.getUserPowerPage(0, userPowerBeanList, jsonObject.getString("msg"));
                    }
                }catch (Exception e){
                    userPowerPageCallBack.getUserPowerPage(0, userPowerBeanList, "用户算力信息获取失败");
                }
            }

            @Override
            public void onFailed(String result) {
                userPowerPageCallBack.getUserPowerPage(0, userPowerBeanList, "用户算力信息获取失败");
            }

            @Override
            public void onError(String result) {
                userPowerPageCallBack.getUserPowerPage(0, userPowerBeanList, result);
            }
        });
    }

    @Override
    public String getRequestUrl(){
        return "App.Record_Power.Computing_power";
    }
}
