/*
 * Single paged callback receiving a page count, a code, an MdcRoadBean list and a message.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.MdcRoadBean;

import java.util.List;

public interface UserMdcRoadContentCallBack {
    void getUserMdcRoadContentPage(int pageCount ,int code, List<MdcRoadBean> mdcRoadBeanList,String message);
}
