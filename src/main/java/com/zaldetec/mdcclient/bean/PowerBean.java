/*
 * Holds six String values as a Serializable bean, each with a matching getter and setter and no
 * other logic.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

public class PowerBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape;
     * adding, removing or retyping a field stops older serialized instances from being read back.
     */
    private String id;
    private String force;
    private String mdc_count;
    private String month_rate;
    private String quantity;
    /**
     * allow_buy is a String rather than a boolean, so its meaning is left to callers; like every
     * field here it is null until set.
     */
    private String allow_buy;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getMdc_count() {
        return mdc_count;
    }

    public void setMdc_count(String mdc_count) {
        this.mdc_count = mdc_count;
    }

    public String getMonth_rate() {
        return month_rate;
    }

    public void setMonth_rate(String month_rate) {
        this.month_rate = month_rate;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getAllow_buy() {
        return allow_buy;
    }

    public void setAllow_buy(String allow_buy) {
        this.allow_buy = allow_buy;
    }
}
