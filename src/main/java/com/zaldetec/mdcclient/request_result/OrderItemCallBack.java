/*
 * Single callback receiving an int code, an OrderItemBean and a message.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.OrderItemBean;

public interface OrderItemCallBack {
    void getOrderItemStr(int code, OrderItemBean orderItemBean, String message);
}
