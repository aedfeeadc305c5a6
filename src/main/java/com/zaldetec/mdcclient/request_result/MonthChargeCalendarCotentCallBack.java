/*
 * Single callback receiving a code, month, start day and start week strings, a
 * MonthChargeCalendarBean list and a message.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.MonthChargeCalendarBean;

import java.util.List;

public interface MonthChargeCalendarCotentCallBack {
    void getMonthChargeCalendarCotent(int code, String month,String start_day,String start_week,List<MonthChargeCalendarBean> monthChargeCalendarBeans, String message);
}
