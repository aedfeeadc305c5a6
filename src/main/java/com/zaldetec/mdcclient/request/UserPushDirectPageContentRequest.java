/*
 * Loads one page of the user's direct-push list and passes a status, two counts, a list of
 * PushDirectBean and a message to a UserPushDriectPageCallBack. Success needs ret 200, a non-empty
 * data object and a non-empty list. Every other case reports status 0 with both counts as zero.
 * The list field is reset to an empty ArrayList at the start of each call, so failures hand back
 * an empty list.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.PushDirectBean;
import com.zaldetec.mdcclient.request_result.UserPushDriectPageCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户直推页面数据
 */

public class UserPushDirectPageContentRequest extends BaseRequest{

    private UserPushDriectPageCallBack userPushDriectPageCallBack;
    private List<PushDirectBean> pushDirectBeanList;
    private Context context;

    public UserPushDirectPageContentRequest(Context context, UserPushDriectPageCallBack pushDriectPageCallBack){
        super(context);
        this.userPushDriectPageCallBack = pushDriectPageCallBack;
        this.context = context;
    }

    public void getUserPushDirectPageContent(String page, boolean isLoadingAd){
        pushDirectBeanList = new ArrayList<>();
        LinkedHashMap<String, String> maps = getLinkedHashMap();
        // page is sent exactly as given; nothing here checks that it is numeric.
        maps.put("page", page);
        postRequest(getRequestUrl(), maps, isLoadingAd, new CallBackResult() {
            @Override
            public void onSuccess(String result){
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("ret") == 200){
                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))){
                            // count and sm_count are read before the list is checked, so a missing
                            // count key throws and falls to the catch even when the list is
                            // present.
                            int total_number = jsonObject.getJSONObject("data").getInt("count");
                            int team_rank = jsonObject.getJSONObject("data").getInt("sm_count");
                            if (!StringUtils.getContent().isNull(jsonObject.getJSONObject("data").getString("list"))){
                                pushDirectBeanList = GsonUtils.toList(jsonObject.getJSONObject("data").getString("list"), PushDirectBean.class);
                                userPushDriectPageCallBack.getUserPushDriectPage(1, total_number, team_rank, pushDirectBeanList, "获取直推信息失败");
                            }else{
                                // When the list is empty, the counts already read are dropped and
                                // zeros are sent instead.
                                userPushDriectPageCallBack.getUserPushDriectPage(0, 0, 0, pushDirectBeanList, "获取直推信息失败");
                            }
                        }else{
                            userPushDriectPageCallBack.getUserPushDriectPage(0, 0, 0, pushDirectBeanList, "获取直推信息失败");
                        }
                    }else{
                        userPushDriectPageCallBack.getUserPushDriectPage(0, 0, 0, pushDirectBeanList, jsonObject.getString("msg"));
                    }
                }catch (Exception e){
                    // The exception text is logged under the tag "+++++" before the callback
                    // receives the fixed failure message.
                    Log.e("+++++", ":" +e.toString());
                    userPushDriectPageCallBack.getUserPushDriectPage(0, 0, 0, pushDirectBeanList, "获取直推信息失败");
                }
            }

            @Override
            public void onFailed(String result){
                userPushDriectPageCallBack.getUserPushDriectPage(0, 0, 0, pushDirectBeanList, "获取直推信息失败");
            }

            @Override
            public void onError(String result){
                // Transport errors reach the callback with the raw result as the message, instead
                // of being shown as a toast.
                userPushDriectPageCallBack.getUserPushDriectPage(0, 0, 0, pushDirectBeanList, result);
            }
        });
    }

    @Override
    public String getRequestUrl(){
        return "App.User_UserInfo.My_Direct_push_list";
    }
}
