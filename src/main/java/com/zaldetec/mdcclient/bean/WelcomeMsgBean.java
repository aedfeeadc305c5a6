/*
 * Holds one invite reward row as three strings, num, power and rate, read and written through
 * plain accessors with no parsing or checks. Being Serializable lets a row travel in an Intent
 * extra or a Bundle.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One row of the invite reward table, built locally.
 */
public class WelcomeMsgBean implements Serializable {

    private String num;
    private String power;
    private String rate;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
