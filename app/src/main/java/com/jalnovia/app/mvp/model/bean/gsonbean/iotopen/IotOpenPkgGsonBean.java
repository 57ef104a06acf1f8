/*
 * Models a response holding one prodlist of TocRecProd entries, each a product described by nine
 * string fields. Callers get the list from getProdlist(), which may be null, and read each entry's
 * fields as text. Fees, flags and ids are never converted here, so any arithmetic or comparison is
 * left to the caller.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.iotopen;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 *
 *      ******实 体 类******
 * 获取套餐组
 *
 */
public class IotOpenPkgGsonBean extends HttpResponse {

    /**
     * Stored and returned by reference; may be null when the response omits it.
     */
    private List<TocRecProd> prodlist;

    public List<TocRecProd> getProdlist() {
        return prodlist;
    }

    public void setProdlist(List<TocRecProd> prodlist) {
        this.prodlist = prodlist;
    }

    /**
     * Every field is a String, matching the sample below, where numeric-looking values such as
     * prodfee and upperprodid appear as quoted text.
     */
    public static class TocRecProd {
        /**
                "ecprods": [
                     {
                            "rectype": "1",
                            "systype": "L",
                            "prodfee": "9900",
                            "isselect": "1",
                            "biztype": "43",
                            "prodid": "99005545",
                            "prodmane": "SoloPhone try package",
                            "sid": "11070000",
                            "upperprodid": "-1"
                          },
         **/

        private String rectype;
        private String systype;
        /**
         * Kept as text, so parse it before summing or comparing. Compared as Strings, "10000"
         * sorts before "9900", the reverse of their numeric order.
         */
        private String prodfee;
        /**
         * A flag held as text; no allowed values are checked here.
         */
        private String isselect;
        private String biztype;
        private String prodid;
        private String prodmane;
        private String sid;
        /**
         * The sample value is a negative number in text form; it stays a string unless a caller
         * parses it.
         */
        private String upperprodid;

        public String getRectype() {
            return rectype;
        }

        public String getSystype() {
            return systype;
        }

        public String getProdfee() {
            return prodfee;
        }

        public String getIsselect() {
            return isselect;
        }

        public String getBiztype() {
            return biztype;
        }

        public String getProdid() {
            return prodid;
        }

        public String getProdmane() {
            return prodmane;
        }

        public String getSid() {
            return sid;
        }

        public String getUpperprodid() {
            return upperprodid;
        }

        public void setRectype(String rectype) {
            this.rectype = rectype;
        }

        public void setSystype(String systype) {
            this.systype = systype;
        }

        public void setProdfee(String prodfee) {
            this.prodfee = prodfee;
        }

        public void setIsselect(String isselect) {
            this.isselect = isselect;
        }

        public void setBiztype(String biztype) {
            this.biztype = biztype;
        }

        public void setProdid(String prodid) {
            this.prodid = prodid;
        }

        public void setProdmane(String prodmane) {
            this.prodmane = prodmane;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setUpperprodid(String upperprodid) {
            this.upperprodid = upperprodid;
        }
    }
}
