/*
 * Single callback receiving an int code, a UserTrandOrderItemBean and a message string.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.UserTrandOrderItemBean;

public interface UserTrandOrderContentCallBack {
    void getUserTrandOrderContent(int code, UserTrandOrderItemBean userTrandOrderItemBean, String message);
}
