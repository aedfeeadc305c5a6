/*
 * Serializable bean holding one int and one String through plain getters and setters; the int
 * reads 0 and the String null until set.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

public class UserWelcomeBean implements Serializable {

    private int invite_number;
    private String invite_url;

    public int getInvite_number() {
        return invite_number;
    }

    public void setInvite_number(int invite_number) {
        this.invite_number = invite_number;
    }

    public String getInvite_url() {
        return invite_url;
    }

    public void setInvite_url(String invite_url) {
        this.invite_url = invite_url;
    }
}
