/*
 * Single callback receiving an int orderPrice and a string mdcPrice together.
 */
package com.zaldetec.mdcclient.request_result;

public interface BestNewMdcCallBack {
    void getBestNewMdcContent(int orderPrice,String mdcPrice);
}
