/*
 * Serializable banner entry pairing an image address with a link address, both plain strings set
 * without checks.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One task banner: image and link.
 */
public class TaskBannerBean implements Serializable {

    private String photo_url;
    private String link_url;

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }
}
