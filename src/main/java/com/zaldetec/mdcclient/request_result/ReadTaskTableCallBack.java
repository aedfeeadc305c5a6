/*
 * Single paged callback receiving a page count, a code, a ReadTaskBean list and a message.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.ReadTaskBean;

import java.util.List;

public interface ReadTaskTableCallBack {
    void getReadTackTableContent(int pageCount ,int code, List<ReadTaskBean> readTaskBeanList,String message);
}
