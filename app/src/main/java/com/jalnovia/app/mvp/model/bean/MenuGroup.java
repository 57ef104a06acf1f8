/*
 * A titled section of a menu whose entries are MenuItem2 objects held in a list. Each MenuItem2
 * keeps a label, an int icon resource id and an optional hint. The three-argument constructor
 * delegates to the two-argument one and then adds the hint. All setters return this for chaining.
 */
package com.jalnovia.app.mvp.model.bean;

import java.util.List;

/**
 * A titled group of menu entries.
 */
public class MenuGroup {

    public MenuGroup() {
    }

    public MenuGroup(String title) {
        this.title = title;
    }

    private String title;
    /**
     * Null until setItems is called; the list passed in is stored as it is, not copied.
     */
    private List<MenuItem2> items;

    public String getTitle() {
        return title;
    }

    public MenuGroup setTitle(String title) {
        this.title = title;
        return this;
    }

    public List<MenuItem2> getItems() {
        return items;
    }

    public MenuGroup setItems(List<MenuItem2> items) {
        this.items = items;
        return this;
    }

    /**
     * A menu entry: label, icon resource and an optional hint.
     */
    public static class MenuItem2 {

        public MenuItem2() {
        }

        public MenuItem2(String label, int iconRes) {
            this.label = label;
            this.iconRes = iconRes;
        }

        /**
         * Chains to the two-argument constructor so that label and icon are set in one place, then
         * sets hint; with the shorter constructor, hint stays null.
         */
        public MenuItem2(String label, int iconRes, String hint) {
            this(label, iconRes);
            this.hint = hint;
        }

        private String label;
        /**
         * An int resource id; it reads 0 when it was never set.
         */
        private int iconRes;
        private String hint;

        public String getLabel() {
            return label;
        }

        public MenuItem2 setLabel(String label) {
            this.label = label;
            return this;
        }

        public int getIconRes() {
            return iconRes;
        }

        public MenuItem2 setIconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public String getHint() {
            return hint;
        }

        public MenuItem2 setHint(String hint) {
            this.hint = hint;
            return this;
        }

    }
}
