/*
 * Plain holder for six strings: imei, imei2 and the phone numbers phoneno, phoneno2, imeiphoneno2
 * and imei2phoneno2. Unlike the response classes beside it, it does not extend HttpResponse. It
 * has only getters, setters and the default constructor, so each field is null until set.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.selfphone;

public class SelfPhoneFileBean {

    private String imei;
    private String imei2;
    private String imei2phoneno2;
    private String imeiphoneno2;
    private String phoneno;
    private String phoneno2;

    public String getImei() {
        return imei;
    }

    public String getImei2() {
        return imei2;
    }

    public String getImei2phoneno2() {
        return imei2phoneno2;
    }

    public String getImeiphoneno2() {
        return imeiphoneno2;
    }

    public String getPhoneno() {
        return phoneno;
    }

    public String getPhoneno2() {
        return phoneno2;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    public void setImei2phoneno2(String imei2phoneno2) {
        this.imei2phoneno2 = imei2phoneno2;
    }

    public void setImeiphoneno2(String imeiphoneno2) {
        this.imeiphoneno2 = imeiphoneno2;
    }

    public void setPhoneno(String phoneno) {
        this.phoneno = phoneno;
    }

    public void setPhoneno2(String phoneno2) {
        this.phoneno2 = phoneno2;
    }
}
