/*
 * Holds four flat strings beside HttpResponse's own state: prodid, prodname, longnumber and ims.
 * There is no nesting and no checking, each field is null until set, and ims is plain text even
 * where it reads as a flag.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.kd;

import com.app.jaf.nohttp.HttpResponse;

public class ImsInstalledCheckGsonBean extends HttpResponse {

    private String prodid;
    private String prodname;
    private String longnumber;
    private String ims;

    public String getIms() {
        return ims;
    }

    public String getLongnumber() {
        return longnumber;
    }

    public String getProdid() {
        return prodid;
    }

    public String getProdname() {
        return prodname;
    }

    public void setIms(String ims) {
        this.ims = ims;
    }

    public void setLongnumber(String longnumber) {
        this.longnumber = longnumber;
    }

    public void setProdid(String prodid) {
        this.prodid = prodid;
    }

    public void setProdname(String prodname) {
        this.prodname = prodname;
    }

}
