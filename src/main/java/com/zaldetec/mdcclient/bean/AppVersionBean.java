/*
 * Holds five values as a Serializable bean: three Strings and two ints, each behind a plain getter
 * and setter that stores or returns the field with no checks, so the Strings read null and the
 * ints 0 until set.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

public class AppVersionBean implements Serializable {

    private String android_version;
    private String android_content;
    /**
     * android_update and android_code are primitives, so a value that was never set reads as 0 and
     * cannot be told apart from an explicit 0.
     */
    private int android_update;
    private String android_link;
    private int android_code;

    public String getAndroid_version() {
        return android_version;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public String getAndroid_content() {
        return android_content;
    }

    public void setAndroid_content(String android_content) {
        this.android_content = android_content;
    }

    public int getAndroid_update() {
        return android_update;
    }

    public void setAndroid_update(int android_update) {
        this.android_update = android_update;
    }

    public String getAndroid_link() {
        return android_link;
    }

    public void setAndroid_link(String android_link) {
        this.android_link = android_link;
    }

    public int getAndroid_code() {
        return android_code;
    }

    public void setAndroid_code(int android_code) {
        this.android_code = android_code;
    }
}
