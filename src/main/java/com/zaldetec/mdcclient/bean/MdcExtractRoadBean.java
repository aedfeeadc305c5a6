/*
 * Serializable record of one withdrawal. Nothing is parsed or checked when the fields are set.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One withdrawal record. Every field is text.
 */
public class MdcExtractRoadBean implements Serializable {

    private String id;
    /**
     * amount, handling_fee, price and quantity are independent strings, and no relation among them
     * is enforced or computed here.
     */
    private String amount;
    private String handling_fee;
    private String price;
    private String quantity;
    private String timestamp;
    /**
     * is_delete is text rather than an int or boolean; compare it with equals, because == compares
     * String references.
     */
    private String is_delete;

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

    public String getHandling_fee() {
        return handling_fee;
    }

    public void setHandling_fee(String handling_fee) {
        this.handling_fee = handling_fee;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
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
}
