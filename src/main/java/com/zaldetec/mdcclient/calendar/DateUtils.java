package com.zaldetec.mdcclient.calendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Month facts for the calendar. month is 0-based as in Calendar, and lenient: 12 is January of
 * the next year, -1 December of the year before.
 */
public class DateUtils {

    private static Calendar getMonthStart(int year, int month) {
        return new GregorianCalendar(year, month, 1);
    }

    //该月天数
    public static int getMonthDays(int year, int month) {
        return getMonthStart(year, month).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    //该月1日是周几：1为周日，同Calendar.DAY_OF_WEEK
    public static int getFirstDayWeek(int year, int month) {
        return getMonthStart(year, month).get(Calendar.DAY_OF_WEEK);
    }
}
