/*
 * Single callback receiving an int isOpen flag and three string values.
 */
package com.zaldetec.mdcclient.request_result;

public interface TrandOrder24HourCallBack {
    void getTrandOrder24Hour(int isOpen, String mdcOutHeadCount, String minPrice, String mdcOutCount);
}
