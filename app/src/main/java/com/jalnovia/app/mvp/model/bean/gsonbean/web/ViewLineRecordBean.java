/*
 * Serializable holder pairing a text label sjnames with an integer count sjnums; both are plain
 * fields set and read through accessors, with no checks.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.web;

import java.io.Serializable;

public class ViewLineRecordBean implements Serializable {

    private String sjnames;
    private int sjnums;

    public String getSjnames() {
        return sjnames;
    }

    public int getSjnums() {
        return sjnums;
    }

    public void setSjnames(String sjnames) {
        this.sjnames = sjnames;
    }

    public void setSjnums(int sjnums) {
        this.sjnums = sjnums;
    }
}
