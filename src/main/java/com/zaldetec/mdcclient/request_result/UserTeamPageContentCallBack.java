/*
 * Two paged callbacks carrying TeamBean lists; getUserTeamSortPage adds a total count, a
 * performance string and a performaneLine int.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.TeamBean;

import java.util.List;

public interface UserTeamPageContentCallBack {
    void getTeamRecommendPage(int pageCount ,int code, List<TeamBean> teamRecommeBeanList,String message);
    void getUserTeamSortPage(int pageCount ,int code, int totalCount,String performance,int performaneLine,List<TeamBean> teamSortBeanList,String message);
}
