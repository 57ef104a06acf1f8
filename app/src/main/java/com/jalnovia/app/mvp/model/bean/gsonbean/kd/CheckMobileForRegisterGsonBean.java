/*
 * Holds a response with one nested mobileUserInfo object made of four customer strings: id, name,
 * id code and id type. The outer class only stores and returns that object, which is null until
 * set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

public class CheckMobileForRegisterGsonBean extends HttpResponse {

    private MobileUserInfo mobileUserInfo;

    public MobileUserInfo getMobileUserInfo() {
        return mobileUserInfo;
    }

    public void setMobileUserInfo(MobileUserInfo mobileUserInfo) {
        this.mobileUserInfo = mobileUserInfo;
    }

    /**
     * A non-static inner class, so building one directly needs an outer instance, as in bean.new
     * MobileUserInfo(). None of its four strings is checked or parsed.
     */
    public class MobileUserInfo {

        private String custid;
        private String custname;
        private String idcode;
        private String idtype;

        public String getCustid() {
            return custid;
        }

        public String getCustname() {
            return custname;
        }

        public String getIdcode() {
            return idcode;
        }

        public String getIdtype() {
            return idtype;
        }

        public void setCustid(String custid) {
            this.custid = custid;
        }

        public void setCustname(String custname) {
            this.custname = custname;
        }

        public void setIdcode(String idcode) {
            this.idcode = idcode;
        }

        public void setIdtype(String idtype) {
            this.idtype = idtype;
        }
    }
}
