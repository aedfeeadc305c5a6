/*
 * Single callback receiving an int code and three energy value strings.
 */
package com.zaldetec.mdcclient.request_result;

public interface UserMDCSaleMsgCallBack {
    void getUserMDCSaleMsgContnet(int code, String countEnergy, String useEnergy, String surplusEnergy);
}
