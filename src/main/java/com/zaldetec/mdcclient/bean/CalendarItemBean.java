/*
 * Mutable Serializable holder for one calendar cell. The ints default to 0, the booleans to false
 * and the strings to null until they are set.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One calendar cell, built locally. other marks a neighbour-month day.
 */
public class CalendarItemBean implements Serializable {

    private int check_type;
    /**
     * date is a plain int, so it carries no month or year by itself; whether the cell belongs to
     * the shown month comes only from other.
     */
    private int date;
    private String id;
    private String str;
    private int type;
    private boolean other;
    /**
     * status is a separate boolean with no link to check_type or type, and nothing here keeps the
     * three consistent.
     */
    private boolean status;

    public int getCheck_type() {
        return check_type;
    }

    public void setCheck_type(int check_type) {
        this.check_type = check_type;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isOther() {
        return other;
    }

    public void setOther(boolean other) {
        this.other = other;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
