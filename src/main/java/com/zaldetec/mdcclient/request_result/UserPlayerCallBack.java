/*
 * Single callback receiving only an int code and a message string.
 */
package com.zaldetec.mdcclient.request_result;

public interface UserPlayerCallBack {
    void getPlayerResult(int code, String message);
}
