/*
 * Single callback receiving an int code, a DownTaskBean and a message.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.DownTaskBean;

public interface DownTaskItemCallBack {
    void getDownTaskItemContent(int code, DownTaskBean downTaskBean, String message);
}
