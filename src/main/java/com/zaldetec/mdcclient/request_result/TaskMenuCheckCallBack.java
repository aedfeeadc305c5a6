/*
 * Single callback receiving an int code, a MenuCheckBean list and a message string.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.MenuCheckBean;

import java.util.List;

public interface TaskMenuCheckCallBack {
    void getTaskMenuCheckData(int code, List<MenuCheckBean> menuCheckBeanList,String message);
}
