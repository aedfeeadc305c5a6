/*
 * Single callback receiving an int code, an MdcTrandMsgBean and a message string.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.MdcTrandMsgBean;

public interface BastNewMdcMsgCallBack {
    void getBastNewMdcMsgContent(int code, MdcTrandMsgBean mdcTrandMsgBean, String message);
}
