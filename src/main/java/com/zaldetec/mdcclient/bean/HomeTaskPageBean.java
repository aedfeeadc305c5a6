/*
 * Serializable root of the home page response. balance, power and type are text, while day_output
 * and list are nested bean lists filled from the same payload. Either list may be null if it is
 * absent, so check it before iterating.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Home page data: balance, power, the ore bubbles (day_output) and the task grid (list).
 */
public class HomeTaskPageBean implements Serializable {

    private String balance;
    private String power;
    private String type;
    /**
     * The getter returns the stored list itself, so any change to it also changes this bean.
     */
    private List<ChargeItemBean> day_output;
    private List<TaskManagerBean> list;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ChargeItemBean> getDay_output() {
        return day_output;
    }

    public void setDay_output(List<ChargeItemBean> day_output) {
        this.day_output = day_output;
    }

    public List<TaskManagerBean> getList() {
        return list;
    }

    public void setList(List<TaskManagerBean> list) {
        this.list = list;
    }
}
