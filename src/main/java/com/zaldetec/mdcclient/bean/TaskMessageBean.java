/*
 * Serializable system message holding a title, a body and a timestamp as strings.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One system message; body is HTML.
 */
public class TaskMessageBean implements Serializable {

    private String title;
    /**
     * body holds raw HTML markup, so a plain text view shows the tags; it needs HTML-aware
     * rendering such as Html.fromHtml.
     */
    private String body;
    private String timestamp;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
