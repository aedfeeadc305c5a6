/*
 * Serializable record of one mining-calendar day, with all fields as text.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One mining-calendar day. timestamp is "Y-M-D".
 */
public class MonthChargeCalendarBean implements Serializable {

    private String id;
    /**
     * Splitting on "-" gives three parts in year, month, day order.
     */
    private String timestamp;
    /**
     * charge_count is a count stored as text, so parse it before comparing.
     */
    private String charge_count;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCharge_count() {
        return charge_count;
    }

    public void setCharge_count(String charge_count) {
        this.charge_count = charge_count;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
