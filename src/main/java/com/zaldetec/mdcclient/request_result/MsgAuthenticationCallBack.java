/*
 * Three callbacks, running, getBack and getError, each receiving only a message string.
 */
package com.zaldetec.mdcclient.request_result;

public interface MsgAuthenticationCallBack {
    void running(String message);

    void getBack(String message);

    void getError(String message);
}
