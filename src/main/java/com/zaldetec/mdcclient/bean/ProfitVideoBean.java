/*
 * Serializable item for one guide video. Besides the title and time fields, it carries an excerpt,
 * a thumbnail and a video link.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One guide video.
 */
public class ProfitVideoBean implements Serializable {

    private String post_title;
    /**
     * post_excerpt is its own string and is not derived from post_title.
     */
    private String post_excerpt;
    private String published_time;
    /**
     * The setters for thumbnail and video_url do no checks, so null or empty values pass through
     * unchanged.
     */
    private String thumbnail;
    private String video_url;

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

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
