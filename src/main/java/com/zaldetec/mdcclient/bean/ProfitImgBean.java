/*
 * Six-String Serializable bean with plain accessors that keep each value exactly as set, so
 * published_time stays the text it was given and is never parsed into a date here.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

public class ProfitImgBean implements Serializable {

    private String post_title;
    private String post_excerpt;
    private String published_time;
    /**
     * thumbnail and graphic_url are stored without any check of their form, so an empty or null
     * value passes straight through to whoever reads it.
     */
    private String thumbnail;
    private String graphic_url;
    /**
     * id is a String, and the class does not override equals or hashCode, so matching two beans
     * means comparing this value with equals.
     */
    private String id;

    public String getPost_title() {
        return post_title;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public String getPost_excerpt() {
        return post_excerpt;
    }

    public void setPost_excerpt(String post_excerpt) {
        this.post_excerpt = post_excerpt;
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

    public String getGraphic_url() {
        return graphic_url;
    }

    public void setGraphic_url(String graphic_url) {
        this.graphic_url = graphic_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
