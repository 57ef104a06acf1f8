/*
 * Serializable holder pairing a text label pznames with an integer count pznums, set and read
 * through plain accessors; an unset count stays 0 and an unset label null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.web;

import java.io.Serializable;

public class ViewMonthRecordBean implements Serializable {

    private String pznames;
    private int pznums;

    public String getPznames() {
        return pznames;
    }

    public int getPznums() {
        return pznums;
    }

    public void setPznames(String pznames) {
        this.pznames = pznames;
    }

    public void setPznums(int pznums) {
        this.pznums = pznums;
    }
}
