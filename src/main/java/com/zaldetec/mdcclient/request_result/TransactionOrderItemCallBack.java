/*
 * Single callback receiving a code, then a page count, a TransactionOrderItemBean list and a
 * message.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.TransactionOrderItemBean;

import java.util.List;

public interface TransactionOrderItemCallBack {
    void getTransactionOrderItem(int code, int pageCount, List<TransactionOrderItemBean> transactionOrderItemBeanList, String message);
}
