/*
 * Single callback receiving an int code, a HomeTaskPageBean and a message string.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.HomeTaskPageBean;

public interface HomeTaskPageCallBack {
    void getHomeTaskPageContent(int code, HomeTaskPageBean homeTaskPageBean, String message);
}
