/*
 * Serializable data for the withdrawal fee screen, with all four fields kept as strings.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * Withdrawal fee data. rate, mdc_balance and price are numeric text.
 */
public class MdcExtractFreeMsgBean implements Serializable {

    private String rate;
    private String mdc_balance;
    private String price;
    /**
     * visa_number is text, so any leading zeros are kept exactly as given.
     */
    private String visa_number;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getMdc_balance() {
        return mdc_balance;
    }

    public void setMdc_balance(String mdc_balance) {
        this.mdc_balance = mdc_balance;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getVisa_number() {
        return visa_number;
    }

    public void setVisa_number(String visa_number) {
        this.visa_number = visa_number;
    }
}
