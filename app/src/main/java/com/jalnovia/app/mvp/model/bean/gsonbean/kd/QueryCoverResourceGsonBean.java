/*
 * Carries a reply that extends HttpResponse with a list of resource records, each a plain holder
 * of address and region text plus a numeric sid. Nothing here computes or checks a value: each
 * setter stores its argument and each getter returns the stored reference, so the list read back
 * is the same object that was set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class QueryCoverResourceGsonBean extends HttpResponse{

    /**
     * Stays null until setKdResource is called, so callers iterating the result need a null check;
     * an empty list and a missing list are distinct states here.
     */
    private List<KdResourceBean> kdResource;

    public List<KdResourceBean> getKdResource() {
        return kdResource;
    }

    public void setKdResource(List<KdResourceBean> kdResource) {
        this.kdResource = kdResource;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * QueryCoverResourceGsonBean and plain code can only create one through an outer instance, as
     * outer.new KdResourceBean().
     */
    public class KdResourceBean {
        private String address;
        private String cityName;
        private String code;
        private String districtName;
        private String editor;
        private String fiveaddrid;
        private String fiveaddrname;
        private String hcovermode;
        private String memo;
        /**
         * Boxed rather than int, so an unset sid reads back as null and unboxing it into an int
         * throws NullPointerException.
         */
        private Integer sid;
        private String standby;

        public String getAddress() {
            return address;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCode() {
            return code;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getEditor() {
            return editor;
        }

        public String getFiveaddrid() {
            return fiveaddrid;
        }

        public String getFiveaddrname() {
            return fiveaddrname;
        }

        public String getHcovermode() {
            return hcovermode;
        }

        public String getMemo() {
            return memo;
        }

        public Integer getSid() {
            return sid;
        }

        public String getStandby() {
            return standby;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public void setEditor(String editor) {
            this.editor = editor;
        }

        public void setFiveaddrid(String fiveaddrid) {
            this.fiveaddrid = fiveaddrid;
        }

        public void setFiveaddrname(String fiveaddrname) {
            this.fiveaddrname = fiveaddrname;
        }

        public void setHcovermode(String hcovermode) {
            this.hcovermode = hcovermode;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setSid(Integer sid) {
            this.sid = sid;
        }

        public void setStandby(String standby) {
            this.standby = standby;
        }


    }
}
