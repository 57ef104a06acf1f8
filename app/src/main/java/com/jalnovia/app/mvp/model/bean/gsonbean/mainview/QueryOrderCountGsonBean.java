/*
 * Holds six count values as text, each with a plain getter and setter, on top of HttpResponse;
 * nothing converts or validates them.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.mainview;

import com.app.jaf.nohttp.HttpResponse;

public class QueryOrderCountGsonBean extends HttpResponse {

    /**
     * Every count is a String rather than a number, so parsing and handling null or non-numeric
     * text fall to the caller; a field never set stays null.
     */
    private String lmnum;
    private String omnum;
    private String odnum;
    private String mmnum;
    private String ldnum;
    private String mdnum;

    public String getLdnum() {
        return ldnum;
    }

    public String getLmnum() {
        return lmnum;
    }

    public String getMdnum() {
        return mdnum;
    }

    public String getMmnum() {
        return mmnum;
    }

    public String getOdnum() {
        return odnum;
    }

    public String getOmnum() {
        return omnum;
    }

    public void setLdnum(String ldnum) {
        this.ldnum = ldnum;
    }

    public void setLmnum(String lmnum) {
        this.lmnum = lmnum;
    }

    public void setMdnum(String mdnum) {
        this.mdnum = mdnum;
    }

    public void setMmnum(String mmnum) {
        this.mmnum = mmnum;
    }

    public void setOdnum(String odnum) {
        this.odnum = odnum;
    }

    public void setOmnum(String omnum) {
        this.omnum = omnum;
    }
}
