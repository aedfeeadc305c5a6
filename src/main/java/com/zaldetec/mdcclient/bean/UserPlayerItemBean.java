/*
 * Serializable profile-menu entry pairing an int menu_log with a menu_name string.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * One entry of the profile menu, built locally.
 */
public class UserPlayerItemBean implements Serializable {

    /**
     * menu_log stays 0 until it is set.
     */
    private int menu_log;
    private String menu_name;

    public int getMenu_log() {
        return menu_log;
    }

    public void setMenu_log(int menu_log) {
        this.menu_log = menu_log;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }
}
