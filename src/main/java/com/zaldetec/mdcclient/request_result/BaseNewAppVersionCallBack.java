/*
 * Single callback receiving an int code, an AppVersionBean and a message string.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.AppVersionBean;

public interface BaseNewAppVersionCallBack {
    void getBaseNewAppVersion(int code, AppVersionBean appVersionBean, String message);
}
