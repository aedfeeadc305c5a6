/*
 * Single callback receiving page count, code and total count, then a TaskBannerBean list and a
 * TaskManagerBean list, plus a message.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.TaskBannerBean;
import com.zaldetec.mdcclient.bean.TaskManagerBean;

import java.util.List;

public interface TaskManagerContentCallBack {
    void getTaskManagerContent(int pageCount, int code, int totalCount, List<TaskBannerBean> headerBannerBeanList ,List<TaskManagerBean> pagingListBeanList,String message);
}
