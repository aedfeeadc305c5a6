/*
 * Single callback receiving an int code, a PayMessageBean and a message string.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.PayMessageBean;

public interface TransactionPayTypeCallBack {
    void getTransactionPayTypeContent(int code, PayMessageBean payMessageBean, String message);
}
