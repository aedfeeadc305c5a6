/*
 * Serializable shop item in which every field is a string, including the price and both
 * quantities, so callers parse these before doing arithmetic.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One shop item. product_price and allow_buy are numeric text.
 */
public class GoodsBean implements Serializable {

    private String id;
    private String product_name;
    private String product_price;
    /**
     * purchase_quantity and allow_buy are separate texts. Compared as strings, "10" sorts before
     * "9", so compare them as parsed numbers.
     */
    private String purchase_quantity;
    private String allow_buy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getPurchase_quantity() {
        return purchase_quantity;
    }

    public void setPurchase_quantity(String purchase_quantity) {
        this.purchase_quantity = purchase_quantity;
    }

    public String getAllow_buy() {
        return allow_buy;
    }

    public void setAllow_buy(String allow_buy) {
        this.allow_buy = allow_buy;
    }
}
