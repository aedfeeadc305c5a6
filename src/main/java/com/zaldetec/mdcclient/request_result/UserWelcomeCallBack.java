/*
 * Two callbacks: getUserWelcomeResult receives a UserWelcomeBean, and onError receives a message
 * string.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.UserWelcomeBean;

public interface UserWelcomeCallBack {
    void getUserWelcomeResult(UserWelcomeBean userWelcomeBean);

    void onError(String message);
}
