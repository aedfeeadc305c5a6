/*
 * Single paged callback receiving a page count, a UserPowerBean list and a message, with no code.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.UserPowerBean;

import java.util.List;

public interface UserPowerPageCallBack {
    void getUserPowerPage(int pageCount, List<UserPowerBean> userPowerBeanList, String message);
}
