/*
 * Five-String Serializable bean with a getter and setter per field and no other behaviour.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

public class PushDirectBean implements Serializable {

    private String user_mobile;
    private String count_force;
    /**
     * timestamp and last_time are separate Strings; nothing here parses them or relates one to the
     * other, so any ordering or formatting happens in the caller.
     */
    private String timestamp;
    private String certification;
    private String last_time;

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getCount_force() {
        return count_force;
    }

    public void setCount_force(String count_force) {
        this.count_force = count_force;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getCertification() {
        return certification;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }
}
