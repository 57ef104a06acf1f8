/*
 * Carries the values for one list row as plain fields: several strings, the ints size, rank and
 * count, and a CompoundButton check-change listener, all reached through getters and setters. Each
 * setter stores its argument unchanged and each getter returns the stored field, so nothing is
 * validated, copied or computed. The int type is given only to the constructor and has no setter,
 * so it stays fixed for the object's life and is read back with getType.
 */
package com.crm.wdsoft.bean;

import android.widget.CompoundButton;

public class GoodsRec {
    private String title;

    private String name;
    private int size;
    private int rank;
    private int count;
    private String label;
    private String description;
    private boolean selected, enabled;
    private String note;
    private String code;
    /**
     * The listener is only held here; this class never registers it on a view, so whoever binds
     * the row must pass getCheckedListener to a CompoundButton.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener;

    private int type;


    public int getType() {
        return type;
    }
    
    public GoodsRec(int type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCheckedListener(CompoundButton.OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getCode() {
        return code;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
    
    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getSize() {
        return size;
    }

    public int getRank() {
        return rank;
    }

    public String getNote() {
        return note;
    }

    public CompoundButton.OnCheckedChangeListener getCheckedListener() {
        return checkedListener;
    }
}
