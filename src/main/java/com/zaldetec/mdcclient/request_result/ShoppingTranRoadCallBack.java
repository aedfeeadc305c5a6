/*
 * Single paged callback receiving a page count, a code, a ShoppingRoadBean list and a message.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.ShoppingRoadBean;

import java.util.List;

public interface ShoppingTranRoadCallBack {
    void getShoppingTranRoadList(int pageCount ,int code, List<ShoppingRoadBean> shoppingRoadBeanList,String message);
}
