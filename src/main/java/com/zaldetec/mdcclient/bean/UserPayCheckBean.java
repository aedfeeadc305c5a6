/*
 * Serializable set of a seller's payment details: Alipay and WeChat collection codes, a bank name
 * and a card number. Fields unrelated to the chosen method may stay null.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * The seller's payment details for one method.
 */
public class UserPayCheckBean implements Serializable {

    private String alipay_collection_code;
    private String wechat_collection_code;
    private String bank_name;
    /**
     * bank_card is kept as text, which preserves leading zeros and long digit runs that an int or
     * long would lose or overflow.
     */
    private String bank_card;

    public String getAlipay_collection_code() {
        return alipay_collection_code;
    }

    public void setAlipay_collection_code(String alipay_collection_code) {
        this.alipay_collection_code = alipay_collection_code;
    }

    public String getWechat_collection_code() {
        return wechat_collection_code;
    }

    public void setWechat_collection_code(String wechat_collection_code) {
        this.wechat_collection_code = wechat_collection_code;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_card() {
        return bank_card;
    }

    public void setBank_card(String bank_card) {
        this.bank_card = bank_card;
    }
}
