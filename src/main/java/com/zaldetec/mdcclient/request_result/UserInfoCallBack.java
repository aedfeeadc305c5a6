/*
 * Single callback receiving an int code, a UserInfoBean and a message.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.UserInfoBean;

public interface UserInfoCallBack {
    void getUserInfo(int code, UserInfoBean userInfoBean, String message);
}
