/*
 * Holds a title, a remark, an int count and a list of tag strings, with an int kind set once in
 * the constructor and exposed by getKind.
 */
package com.crm.wdsoft.bean;

import java.util.List;

public class TagRec {
    private String title;
    private String remark;
    private int count;

    /**
     * setTags keeps the caller's list reference and getTags returns that same list, so later
     * changes made through either are seen by both; it stays null until set.
     */
    private List<String> tags;
    private int kind;

    public TagRec(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
    
    public String getTitle() {
        return title;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCount() {
        return count;
    }

    public String getRemark() {
        return remark;
    }
    
    public List<String> getTags() {
        return tags;
    }
}
