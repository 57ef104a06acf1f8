/*
 * Holds the result of a paged record query: total page and record counts, plus the current rows as
 * a list of RecordListBean. Each field is a plain value with a getter and setter. Nothing here
 * checks that the list size agrees with totalRecords or totalPages.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.sellerregister;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class QueryRecordByMciMmRecordGsonBean extends HttpResponse {
    /**
     * An int that stays 0 until set, so a missing total reads as zero rather than null.
     */
    private int totalPages;
    private int totalRecords;
    private List<RecordListBean> recordList;

    /**
     * Returns the stored list itself, not a copy, and returns null until setRecordList is called.
     */
    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setRecordList(List<RecordListBean> recordList) {
        this.recordList = recordList;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    /**
     * Non-static inner class: each row holds a hidden reference to an enclosing result and must be
     * created from one, as result.new RecordListBean().
     */
    public class RecordListBean {
        private String busioid;
        private String imei;
        private String oprcode;
        private String recdate;
        private int region;
        private String servnumber;
        private String wayid;

        public String getBusioid() {
            return busioid;
        }

        public String getImei() {
            return imei;
        }

        public String getOprcode() {
            return oprcode;
        }

        public String getRecdate() {
            return recdate;
        }

        public int getRegion() {
            return region;
        }

        public String getServnumber() {
            return servnumber;
        }

        public String getWayid() {
            return wayid;
        }

        public void setBusioid(String busioid) {
            this.busioid = busioid;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setOprcode(String oprcode) {
            this.oprcode = oprcode;
        }

        public void setRecdate(String recdate) {
            this.recdate = recdate;
        }

        public void setRegion(int region) {
            this.region = region;
        }

        public void setServnumber(String servnumber) {
            this.servnumber = servnumber;
        }

        public void setWayid(String wayid) {
            this.wayid = wayid;
        }
    }
}
