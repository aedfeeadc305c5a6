/*
 * Serializable snapshot of the buy order being sold into: the numeric limits, the buyer's nickname
 * and the pay types.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * A buy order about to be sold into. amount, lowest and quantity are numeric text.
 */
public class OrderItemBean implements Serializable {

    private String amount;
    private String lowest;
    /**
     * Because these values are text, parse them before checking a sell quantity against them;
     * "12.5" parses with Double.parseDouble but not with Integer.parseInt.
     */
    private String quantity;
    private String nickname;
    /**
     * pay_type is a single string, not a list type.
     */
    private String pay_type;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLowest() {
        return lowest;
    }

    public void setLowest(String lowest) {
        this.lowest = lowest;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
