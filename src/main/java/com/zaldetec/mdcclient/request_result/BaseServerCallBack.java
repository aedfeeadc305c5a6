/*
 * Single callback receiving one string value, named isOpen, with nothing else.
 */
package com.zaldetec.mdcclient.request_result;

public interface BaseServerCallBack {
    void getBaseServerData(String isOpen);
}
