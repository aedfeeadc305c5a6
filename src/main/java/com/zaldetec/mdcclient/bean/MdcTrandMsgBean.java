/*
 * Serializable set of limits for placing a buy order, held in six string fields.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * Buy-order rules. Every field is numeric text.
 */
public class MdcTrandMsgBean implements Serializable {

    /**
     * amount, bigamount and downamount are independent; none of them is derived from another here.
     */
    private String amount;
    private String bigamount;
    private String downamount;
    /**
     * Nothing here checks that lowest <= highest, and a text comparison would rank "10" below "9",
     * so parse both before comparing.
     */
    private String highest;
    private String limit;
    private String lowest;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBigamount() {
        return bigamount;
    }

    public void setBigamount(String bigamount) {
        this.bigamount = bigamount;
    }

    public String getDownamount() {
        return downamount;
    }

    public void setDownamount(String downamount) {
        this.downamount = downamount;
    }

    public String getHighest() {
        return highest;
    }

    public void setHighest(String highest) {
        this.highest = highest;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getLowest() {
        return lowest;
    }

    public void setLowest(String lowest) {
        this.lowest = lowest;
    }
}
