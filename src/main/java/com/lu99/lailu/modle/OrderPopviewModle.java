/*
 * Mutable bean holding one option's id, name, image reference and selection flag; every field
 * starts at its Java default (0, null, false) until a setter runs.
 */
package com.lu99.lailu.modle;

/**
 * One option row of the order pop-up lists (delivery / payment).
 */
public class OrderPopviewModle {

    private int id;
    private String name;
    private String img;
    /**
     * Selection state of the row; false until setIs_sleect is called.
     */
    private boolean is_sleect;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isIs_sleect() {
        return is_sleect;
    }

    public void setIs_sleect(boolean is_sleect) {
        this.is_sleect = is_sleect;
    }
}
