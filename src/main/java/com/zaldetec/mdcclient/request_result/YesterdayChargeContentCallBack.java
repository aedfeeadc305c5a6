/*
 * onChargeMsg receives the output text and onBack receives failure or server text.
 */
package com.zaldetec.mdcclient.request_result;

public interface YesterdayChargeContentCallBack {
    void onChargeMsg(String msg);
    void onBack(String message);
}
