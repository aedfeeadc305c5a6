/*
 * Fetches one page of team data from the server and passes it to a UserTeamPageContentCallBack.
 * team_type picks both the endpoint and the callback method that receives the result.
 * getUserTeamRecommonTablePage stores team_type in a field before calling postRequest, because
 * getRequestUrl reads that field to name the API. Type 1 yields power, invite count, referrer
 * info, total count and the team list through getUserTeamSortPage; type 2 yields the count and the
 * list through getTeamRecommendPage. Failures report status 0 with a message, and no callback runs
 * for a team_type other than 1 or 2.
 */
package com.zaldetec.mdcclient.request;

import android.content.Context;
import android.util.Log;

import com.zaldetec.mdcclient.base.BaseRequest;
import com.zaldetec.mdcclient.bean.TeamBean;
import com.zaldetec.mdcclient.request_result.UserTeamPageContentCallBack;
import com.zaldetec.mdcclient.utils.GsonUtils;
import com.zaldetec.mdcclient.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class UserTeamRecommonTableRequest extends BaseRequest {
    private Context context;
    private UserTeamPageContentCallBack userTeamPageContentCallBack;
    private int team_type;
    /**
     * Replaced with a fresh empty list on each call, so failure callbacks pass an empty list
     * rather than null unless a successful parse has already replaced it.
     */
    private List<TeamBean> teamBeanList;
    public UserTeamRecommonTableRequest(Context context, UserTeamPageContentCallBack userTeamPageContentCallBack) {
        super(context);
        this.userTeamPageContentCallBack = userTeamPageContentCallBack;
        this.context = context;
    }

    /**
     * page is the only parameter added for this call, and isShow is forwarded to postRequest.
     * team_type must be 1 or 2: any other value gives a null request name, and no branch invokes
     * the callback.
     */
    public void getUserTeamRecommonTablePage(String page,int team_type,boolean isShow) {
        // Must come before postRequest, since getRequestUrl() is evaluated as its first argument
        // and reads this field.
        this.team_type = team_type;
        teamBeanList = new ArrayList<>();
        LinkedHashMap<String, String> paramsMap = getLinkedHashMap();
        paramsMap.put("page", page);
        postRequest(getRequestUrl(), paramsMap, isShow, new CallBackResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A ret of 200 marks success; any other value sends the server's msg on with
                    // status 0.
                    if (jsonObject.getInt("ret") == 200) {
                        if (!StringUtils.getContent().isNull(jsonObject.getString("data"))) {
                            // count is read before branching, so both types report it.
                            int team_count = Integer.valueOf(jsonObject.getJSONObject("data").getInt("count"));
                            if(team_type == 1){
                                // team_power arrives as a string. It is parsed when it passes
                                // isNull and is not the text "null", and is 0 otherwise. For
                                // example, "1500" gives 1500, and a JSON null, which getString
                                // returns as "null", gives 0. "abc" throws NumberFormatException,
                                // which lands in the catch.
                                int team_power = !StringUtils.getContent().isNull(jsonObject.getJSONObject("data").getString("team_power")) && !jsonObject.getJSONObject("data").getString("team_power").equals("null")? Integer.valueOf(jsonObject .getJSONObject("data").getString("team_power")) : 0;
                                String referrer_address = jsonObject.getJSONObject("data").getString("referrer_info");
                                int team_num = jsonObject.getJSONObject("data").getInt("one_invite");
                                String strContent = jsonObject.getJSONObject("data").getString("team");
                                // team holds a JSON array as text, which GsonUtils turns into
                                // TeamBean objects.
                                teamBeanList = GsonUtils.toList(strContent, TeamBean.class);
                                userTeamPageContentCallBack.getUserTeamSortPage(1, team_power, team_num, referrer_address, team_count, teamBeanList, null);
                            }else if(team_type == 2){
                                String strContent = jsonObject.getJSONObject("data").getString("team");
                                teamBeanList = GsonUtils.toList(strContent, TeamBean.class);
                                userTeamPageContentCallBack.getTeamRecommendPage(1, team_count, teamBeanList, null);
                            }
                        } else {
                            if(team_type == 1){
                                userTeamPageContentCallBack.getUserTeamSortPage(0, 0, 0, null, 0, teamBeanList, "获取推荐算力排名信息失败");
                            }else if(team_type == 2){
                                userTeamPageContentCallBack.getTeamRecommendPage(0, 0, teamBeanList, "获取推荐算力收益信息失败");
                            }
                        }
                    } else {
                        if(team_type == 1){
                            userTeamPageContentCallBack.getUserTeamSortPage(0, 0, 0, null, 0, teamBeanList, jsonObject.getString("msg"));
                        }else if(team_type == 2){
                            userTeamPageContentCallBack.getTeamRecommendPage(0, 0,  teamBeanList,jsonObject.getString("msg"));
                        }
                    }
                } catch (Exception e) {
                    Log.e("+++++",":" + e.toString());
                    onFailed(e.toString());
                }
            }

            @Override
            public void onFailed(String message) {
                if(team_type == 1){
                    userTeamPageContentCallBack.getUserTeamSortPage(0, 0, 0, null, 0, teamBeanList, "获取推荐算力排名信息失败");
                }else if(team_type == 2){
                    userTeamPageContentCallBack.getTeamRecommendPage(0, 0,  teamBeanList,"获取推荐算力收益信息失败");
                }
            }

            @Override
            public void onError(String error) {
                if(team_type == 1){
                    userTeamPageContentCallBack.getUserTeamSortPage(0, 0, 0, null, 0, teamBeanList, error);
                }else if(team_type == 2){
                    userTeamPageContentCallBack.getTeamRecommendPage(0, 0,  teamBeanList,error);
                }
            }
        });
    }


    @Override
    public String getRequestUrl() {
        switch (team_type){
            case 1:
                return "App.User_UserInfo.My_teams";
            case 2:
                return "App.User_UserInfo.Recomme_team";
            default:
                return null;
        }
    }
}
