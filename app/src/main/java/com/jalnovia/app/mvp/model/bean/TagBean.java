/*
 * Holds one tag's label and its chosen state; both setters return the same instance, so calls
 * chain, as in new TagBean().setName(name).setSelected(true).
 */
package com.jalnovia.app.mvp.model.bean;

/**
 * A selectable filter tag.
 */
public class TagBean {

    public TagBean() {
    }

    public TagBean(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public TagBean setName(String name) {
        this.name = name;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public TagBean setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }
}
