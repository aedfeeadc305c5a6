/*
 * Single callback receiving a code, page count and total page count, a PushDirectBean list and a
 * message.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.PushDirectBean;

import java.util.List;

public interface UserPushDriectPageCallBack {
    void getUserPushDriectPage(int code, int pageCount,int totoalPage, List<PushDirectBean> userPushDriectList,String message);
}
