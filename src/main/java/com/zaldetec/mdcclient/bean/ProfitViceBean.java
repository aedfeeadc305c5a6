/*
 * Serializable item for one guide audio, with three string fields.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One guide audio.
 */
public class ProfitViceBean implements Serializable {

    private String post_title;
    private String published_time;
    /**
     * audio_url is plain text, and no URL parsing or validation happens when it is set.
     */
    private String audio_url;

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

    public String getAudio_url() {
        return audio_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }
}
