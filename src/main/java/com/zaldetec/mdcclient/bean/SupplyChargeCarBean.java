/*
 * Serializable bean with three Strings and one int, each behind a getter and setter that store or
 * return it unchanged.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

public class SupplyChargeCarBean implements Serializable {

    private String menu_title;
    private String menu_str;
    private String menu_go;
    /**
     * menu_log is the only primitive, so it reads 0 when never set while the three Strings read
     * null.
     */
    private int menu_log;

    public int getMenu_log() {
        return menu_log;
    }

    public void setMenu_log(int menu_log) {
        this.menu_log = menu_log;
    }

    public String getMenu_title() {
        return menu_title;
    }

    public void setMenu_title(String menu_title) {
        this.menu_title = menu_title;
    }

    public String getMenu_str() {
        return menu_str;
    }

    public void setMenu_str(String menu_str) {
        this.menu_str = menu_str;
    }

    public String getMenu_go() {
        return menu_go;
    }

    public void setMenu_go(String menu_go) {
        this.menu_go = menu_go;
    }
}
