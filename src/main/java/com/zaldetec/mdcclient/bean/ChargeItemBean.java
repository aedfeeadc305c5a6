/*
 * Serializable holder for one ore bubble; the numeric fields are int and double, and out_str holds
 * text next to the numeric out_put.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One ore bubble. type, out_put and is_delete are numbers, 0 until set.
 */
public class ChargeItemBean implements Serializable {

    private int type;
    /**
     * out_put is a double, so sums carry binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double out_put;
    private String out_str;
    private int is_delete;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getOut_put() {
        return out_put;
    }

    public void setOut_put(double out_put) {
        this.out_put = out_put;
    }

    public String getOut_str() {
        return out_str;
    }

    public void setOut_str(String out_str) {
        this.out_str = out_str;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }
}
