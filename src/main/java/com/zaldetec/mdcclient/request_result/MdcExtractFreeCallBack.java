/*
 * Single callback receiving an int code, an MdcExtractFreeMsgBean and a message string.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.MdcExtractFreeMsgBean;

public interface MdcExtractFreeCallBack {
    void getMdcExtractFreeContent(int code, MdcExtractFreeMsgBean mdcExtractFreeMsgBean, String message);
}
