/*
 * Serializable record of one make-up card entry with three string fields.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One make-up card record.
 */
public class ChargeRoadBean implements Serializable {

    private String description;
    private String timestamp;
    /**
     * number is text, not a numeric type, so it has to be parsed before it is compared or summed.
     */
    private String number;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
