/*
 * Serializable task entry that mixes server text fields with two ints, log and status. The ints
 * default to 0 and the strings to null when no value is set.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One task. log is a drawable id, 0 unless set.
 */
public class TaskManagerBean implements Serializable {

    private String id;
    private String title;
    private String icon;
    /**
     * is_only and is_read are flags stored as text, so test them by comparing strings with equals,
     * not as booleans.
     */
    private String is_only;
    private String is_read;
    private int log;
    /**
     * reward is text and has to be parsed before it is added or compared.
     */
    private String reward;
    /**
     * status is an int while is_read is text. They are independent fields, and nothing here keeps
     * them in step.
     */
    private int status;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIs_only() {
        return is_only;
    }

    public void setIs_only(String is_only) {
        this.is_only = is_only;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public int getLog() {
        return log;
    }

    public void setLog(int log) {
        this.log = log;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
