/*
 * Plain data holder that extends HttpResponse with an id and name pair and two lists of Mobile
 * entries, each entry carrying an index plus a name and a value string. Nothing here validates or
 * derives values; each field is read and written through its getter and setter, and chapterIndex
 * can also be accessed directly.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.buyguide;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * 描    述：中国好号
 */

public class ChinaPhoneGsonBean extends HttpResponse {
    private String certId;
    private String certName;


    /**
     * Both lists stay null until their setters run, so callers must check for null before
     * iterating.
     */
    private List<Mobile> listInGd;
    private List<Mobile> listOutOfGd;

    public String getCertId() {
        return certId;
    }

    public String getCertName() {
        return certName;
    }

    public List<Mobile> getListInGd() {
        return listInGd;
    }

    public List<Mobile> getListOutOfGd() {
        return listOutOfGd;
    }

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public void setListInGd(List<Mobile> listInGd) {
        this.listInGd = listInGd;
    }

    public void setListOutOfGd(List<Mobile> listOutOfGd) {
        this.listOutOfGd = listOutOfGd;
    }

    public static class Mobile {

        /**
         * This field is public and also has accessors, so code may bypass setChapterIndex; it
         * starts at 0 and has no range check.
         */
        public int chapterIndex;
        private String noname;
        private String novalue;

        public int getChapterIndex() {
            return chapterIndex;
        }

        public String getNoname() {
            return noname;
        }

        public String getNovalue() {
            return novalue;
        }

        public void setChapterIndex(int chapterIndex) {
            this.chapterIndex = chapterIndex;
        }

        public void setNoname(String noname) {
            this.noname = noname;
        }

        public void setNovalue(String novalue) {
            this.novalue = novalue;
        }
    }
}
