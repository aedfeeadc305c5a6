/*
 * Serializable menu entry that takes two shapes. Only the fields for the item's source are set,
 * and the rest stay null or 0.
 */
package com.zaldetec.mdcclient.bean;

import java.io.Serializable;

/**
 * A menu item: a server task category (id, category_name, category_image) or a local entry (title, logo, str).
 */
public class MenuCheckBean implements Serializable {

    private String id;
    private String category_name;
    private String category_image;
    private String title;
    /**
     * logo stays 0 unless set. 0 is never a valid Android resource id, so check it before loading,
     * and fall back on category_image for server categories.
     */
    private int logo;
    private String str;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
