/*
 * Single callback receiving two int flags, a page count, a ChargeRoadBean list and a message
 * string.
 */
package com.zaldetec.mdcclient.request_result;

import com.zaldetec.mdcclient.bean.ChargeRoadBean;

import java.util.List;

public interface ChargePageCallBack {
    void getChargePageContent(int isPayPassword, int isSmsCode, int pageCount, List<ChargeRoadBean> chargeRoadBeanList, String message);
}
