/*
 * Single callback receiving an int mdcTran and two price strings.
 */
package com.zaldetec.mdcclient.request_result;

public interface UserWalletContentCallBack {
    void getUserWalletContent(int mdcTran,String sharePrice,String sysPrice);
}
