/*
 * Single paged callback receiving a page count, a code, an MdcExtractRoadBean list and a message.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.MdcExtractRoadBean;

import java.util.List;

public interface UserMDCExtractRoadCallBack {
    void getUserMDCExtractRoad(int pageCount ,int code, List<MdcExtractRoadBean> mdcExtractRoadBeanList,String message);
}
