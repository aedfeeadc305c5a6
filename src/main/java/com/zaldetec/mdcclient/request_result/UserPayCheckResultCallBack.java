/*
 * Single callback receiving an int code, a UserPayCheckBean and a message string.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.UserPayCheckBean;

public interface UserPayCheckResultCallBack {
    void getUserPayCheckResult(int code, UserPayCheckBean userPayCheckBean, String message);
}
