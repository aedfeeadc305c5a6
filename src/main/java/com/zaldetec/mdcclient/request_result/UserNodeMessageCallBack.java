/*
 * Single callback receiving an int code, a NodeMessageBean and a message string.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.NodeMessageBean;

public interface UserNodeMessageCallBack {
    void getUserNodeMessage(int code, NodeMessageBean nodeMessageBean, String message);
}
