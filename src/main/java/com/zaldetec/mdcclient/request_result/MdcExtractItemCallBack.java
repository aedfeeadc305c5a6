/*
 * Single callback receiving an int code, an MdcExtractRoadBean and a message string.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.MdcExtractRoadBean;

public interface MdcExtractItemCallBack {
    void getMdcExtractItemContent(int code, MdcExtractRoadBean mdcExtractRoadBean, String message);
}
