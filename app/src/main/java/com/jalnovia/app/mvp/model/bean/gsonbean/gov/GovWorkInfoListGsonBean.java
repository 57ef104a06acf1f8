/*
 * Models a response listing work entries. The top-level workinfolist object wraps a workinfo list,
 * and each entry carries nineteen string fields. It uses the same two-level nesting as
 * GovUserQueryGsonBean, so both getWorkinfolist() and getWorkinfo() can return null and need
 * checking before use. Every field is text, including the count and date fields, so callers
 * convert values themselves. The keys workid, enddate, infourl, urlqrcode and verifycode also
 * appear by the same names on GovWorkOrderBean.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.gov;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Top-level type; workinfolist is the only field declared here.
 */
public class GovWorkInfoListGsonBean extends HttpResponse {

    /**
     * workinfolist : {"workinfo":[{"address":"","certid":"","certtype":"","custfaceid":"","custname":"","delegateaddr":"","delegateid":"","delegateidtype":"","delegatename":"","enddate":"","infourl":"","memo":"","phototype":"","reccount":"","state":"","urlqrcode":"","verifycode":"","workid":"","workname":""}]}
     */

    private WorkinfolistBean workinfolist;

    /**
     * Null when the response had no workinfolist object or before the setter runs; check it before
     * calling getWorkinfo().
     */
    public WorkinfolistBean getWorkinfolist() {
        return workinfolist;
    }

    public void setWorkinfolist(WorkinfolistBean workinfolist) {
        this.workinfolist = workinfolist;
    }

    /**
     * Wrapper level matching the JSON nesting; its only content is the workinfo list.
     */
    public static class WorkinfolistBean {
        /**
         * Whatever List the setter receives is stored as is. An empty list and a null list are
         * different states a caller may meet.
         */
        private List<WorkinfoBean> workinfo;

        public List<WorkinfoBean> getWorkinfo() {
            return workinfo;
        }

        public void setWorkinfo(List<WorkinfoBean> workinfo) {
            this.workinfo = workinfo;
        }

        /**
         * One work entry. The sample shows every key empty, so empty strings as well as null are
         * normal values for any field.
         */
        public static class WorkinfoBean {
            /**
             * address :
             * certid :
             * certtype :
             * custfaceid :
             * custname :
             * delegateaddr :
             * delegateid :
             * delegateidtype :
             * delegatename :
             * enddate :
             * infourl :
             * memo :
             * phototype :
             * reccount :
             * state :
             * urlqrcode :
             * verifycode :
             * workid :
             * workname :
             */

            private String address;
            private String certid;
            /**
             * Type codes such as certtype and delegateidtype are kept as raw strings; this class
             * defines no set of allowed values for them.
             */
            private String certtype;
            private String custfaceid;
            private String custname;
            private String delegateaddr;
            private String delegateid;
            private String delegateidtype;
            private String delegatename;
            /**
             * A date and time kept as text; nothing here enforces a format or compares it with the
             * current time.
             */
            private String enddate;
            /**
             * Links such as infourl and urlqrcode are stored as plain strings and not validated.
             */
            private String infourl;
            private String memo;
            /**
             * Kept as raw text; its possible values are not defined in this class.
             */
            private String phototype;
            /**
             * A count kept as a String, so callers must parse it and handle empty or non-numeric
             * text themselves.
             */
            private String reccount;
            /**
             * Held as free text; no set of allowed states is checked here.
             */
            private String state;
            private String urlqrcode;
            /**
             * Stored and returned without change; nothing here checks or derives it.
             */
            private String verifycode;
            /**
             * Text id matching the workid key on GovWorkOrderBean and GovUserQueryGsonBean
             * entries. As a String it keeps leading zeros and exact length.
             */
            private String workid;
            private String workname;

            public String getAddress() {
                return address;
            }

            public String getCertid() {
                return certid;
            }

            public String getCerttype() {
                return certtype;
            }

            public String getCustfaceid() {
                return custfaceid;
            }

            public String getCustname() {
                return custname;
            }

            public String getDelegateaddr() {
                return delegateaddr;
            }

            public String getDelegateid() {
                return delegateid;
            }

            public String getDelegateidtype() {
                return delegateidtype;
            }

            public String getDelegatename() {
                return delegatename;
            }

            public String getEnddate() {
                return enddate;
            }

            public String getInfourl() {
                return infourl;
            }

            public String getMemo() {
                return memo;
            }

            public String getPhototype() {
                return phototype;
            }

            public String getReccount() {
                return reccount;
            }

            public String getState() {
                return state;
            }

            public String getUrlqrcode() {
                return urlqrcode;
            }

            public String getVerifycode() {
                return verifycode;
            }

            public String getWorkid() {
                return workid;
            }

            public String getWorkname() {
                return workname;
            }

            /**
             * Each setter stores its argument directly with no trimming or null check, so an empty
             * string stays empty rather than becoming null.
             */
            public void setAddress(String address) {
                this.address = address;
            }

            public void setCertid(String certid) {
                this.certid = certid;
            }

            public void setCerttype(String certtype) {
                this.certtype = certtype;
            }

            public void setCustfaceid(String custfaceid) {
                this.custfaceid = custfaceid;
            }

            public void setCustname(String custname) {
                this.custname = custname;
            }

            public void setDelegateaddr(String delegateaddr) {
                this.delegateaddr = delegateaddr;
            }

            public void setDelegateid(String delegateid) {
                this.delegateid = delegateid;
            }

            public void setDelegateidtype(String delegateidtype) {
                this.delegateidtype = delegateidtype;
            }

            public void setDelegatename(String delegatename) {
                this.delegatename = delegatename;
            }

            public void setEnddate(String enddate) {
                this.enddate = enddate;
            }

            public void setInfourl(String infourl) {
                this.infourl = infourl;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setPhototype(String phototype) {
                this.phototype = phototype;
            }

            public void setReccount(String reccount) {
                this.reccount = reccount;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setUrlqrcode(String urlqrcode) {
                this.urlqrcode = urlqrcode;
            }

            public void setVerifycode(String verifycode) {
                this.verifycode = verifycode;
            }

            public void setWorkid(String workid) {
                this.workid = workid;
            }

            public void setWorkname(String workname) {
                this.workname = workname;
            }
        }
    }
}
