/*
 * Single paged callback receiving a page count, a code, a TaskMessageBean list and a message
 * string.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.TaskMessageBean;

import java.util.List;

public interface TaskMessageContentCallBack {
    void getTaskMessageContent(int pageCount, int code, List<TaskMessageBean> itemListTaskMessageBeenList,String message);
}
