/*
 * Holds one bar as a name and an integer value. It is Serializable, so it can be put into a Bundle
 * or an Intent extra.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.web;

import java.io.Serializable;

/**
 * One bar of the commission bar chart (assets/html/bar.html, viewChart).
 */
public class ViewBarRecordBean implements Serializable {

    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
