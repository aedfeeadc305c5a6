/*
 * Serializable record of one exchange. Each field is kept as a string, so nothing is parsed or
 * validated when the object is filled.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One exchange record.
 */
public class ShoppingRoadBean implements Serializable {

    private String amount;
    private String description;
    private String timestamp;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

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
}
