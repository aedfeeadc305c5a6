/*
 * Serializable computing-power item. id, status and type are ints, while force, the output fields,
 * is_status and the two times are text.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One computing-power item. expired_time and timing_time are unix seconds as text.
 */
public class UserPowerBean implements Serializable {

    private int id;
    private String force;
    /**
     * monthly_output_rate and month_output are independent strings, and neither is computed from
     * force here.
     */
    private String monthly_output_rate;
    private String month_output;
    private int status;
    private int type;
    /**
     * is_status is text and sits next to the int status. They are separate fields, and nothing
     * keeps them consistent.
     */
    private String is_status;
    /**
     * Parse these times with Long.parseLong, because seconds above 2147483647 overflow an int.
     * Multiply by 1000 to get milliseconds for Date or Calendar; "1500" becomes 1500000 ms.
     */
    private String expired_time;
    private String timing_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getMonthly_output_rate() {
        return monthly_output_rate;
    }

    public void setMonthly_output_rate(String monthly_output_rate) {
        this.monthly_output_rate = monthly_output_rate;
    }

    public String getMonth_output() {
        return month_output;
    }

    public void setMonth_output(String month_output) {
        this.month_output = month_output;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIs_status() {
        return is_status;
    }

    public void setIs_status(String is_status) {
        this.is_status = is_status;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public String getTiming_time() {
        return timing_time;
    }

    public void setTiming_time(String timing_time) {
        this.timing_time = timing_time;
    }
}
