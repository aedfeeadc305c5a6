/*
 * Single callback receiving an int code, a HomeEveryChargeMsgBean and a message string.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.HomeEveryChargeMsgBean;

public interface EveryDayChargeCallBack {
    void getEveryDayChargeResult(int code, HomeEveryChargeMsgBean homeEveryChargeMsgBean, String message);
}
