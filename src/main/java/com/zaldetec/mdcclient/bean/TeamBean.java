/*
 * Serializable bean of one int and four Strings with plain accessors and no behaviour of its own.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

public class TeamBean implements Serializable {

    /**
     * sort holds whatever the caller sets; the class does not implement Comparable or order itself
     * by it, so any sorting by this value happens outside.
     */
    private int sort;
    private String user_mobile;
    private String timestamp;
    private String day_force;
    private String last_time;

    public String getDay_force() {
        return day_force;
    }

    public void setDay_force(String day_force) {
        this.day_force = day_force;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }
}
