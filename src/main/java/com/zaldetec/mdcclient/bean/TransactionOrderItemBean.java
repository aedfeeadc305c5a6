/*
 * Serializable order row used both for market listings and for the user's own orders. All ten
 * fields are strings that callers parse as needed.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One market or own order. is_delete is 1-based integer text; pay_type a comma list.
 */
public class TransactionOrderItemBean implements Serializable {

    private String id;
    private String amount;
    /**
     * clinch is a separate string next to quantity, and no remaining amount is computed from the
     * two here.
     */
    private String clinch;
    private String quantity;
    private String lowest;
    private String nickname;
    private String status;
    private String timestamp;
    /**
     * Because is_delete counts from 1, an index into a zero-based label array subtracts 1; "2"
     * parses to 2 and maps to index 1. "0" or non-numeric text falls outside that scheme.
     */
    private String is_delete;
    /**
     * Splitting pay_type on "," gives one entry per method, so "a,b" yields two entries, while an
     * empty string yields one empty entry.
     */
    private String pay_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getClinch() {
        return clinch;
    }

    public void setClinch(String clinch) {
        this.clinch = clinch;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getLowest() {
        return lowest;
    }

    public void setLowest(String lowest) {
        this.lowest = lowest;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }
}
