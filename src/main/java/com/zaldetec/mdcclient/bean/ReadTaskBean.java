/*
 * Serializable reading-task item holding a title, a publish time, a thumbnail, a target url and an
 * int read_status.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One reading task. read_status 1 means not yet read.
 */
public class ReadTaskBean implements Serializable {

    private String post_title;
    private String published_time;
    private String thumbnail;
    private String url;
    /**
     * A missing read_status reads as 0, which is not 1. To find "not yet read", compare with 1
     * rather than testing for non-zero.
     */
    private int read_status;

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public String getPublished_time() {
        return published_time;
    }

    public void setPublished_time(String published_time) {
        this.published_time = published_time;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRead_status() {
        return read_status;
    }

    public void setRead_status(int read_status) {
        this.read_status = read_status;
    }
}
