/*
 * Single callback receiving an int code, a ShoppingPageBean and a message string.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.ShoppingPageBean;

public interface ShoppingPageCallBack {
    void getShoppingPageContent(int code, ShoppingPageBean shoppingPageBean, String message);
}
