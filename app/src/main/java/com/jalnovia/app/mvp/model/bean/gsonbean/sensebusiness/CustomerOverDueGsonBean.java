/*
 * Holds a customer lookup result: certid, certidtm and certtype at the top level, and infolist, a
 * list of InfolistBean rows. Each row has fee, phonenbr, phonenbrtm and url. All values are
 * Strings, so fee is stored as text and any arithmetic on it needs parsing by the caller.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.sensebusiness;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class CustomerOverDueGsonBean extends HttpResponse {

    private String certid;
    private String certidtm;
    private String certtype;
    private List<InfolistBean> infolist;

    public String getCertid() {
        return certid;
    }

    public String getCertidtm() {
        return certidtm;
    }

    public String getCerttype() {
        return certtype;
    }

    /**
     * Returns the stored list reference, or null until setInfolist is called.
     */
    public List<InfolistBean> getInfolist() {
        return infolist;
    }

    public void setCertid(String certid) {
        this.certid = certid;
    }

    public void setCertidtm(String certidtm) {
        this.certidtm = certidtm;
    }

    public void setCerttype(String certtype) {
        this.certtype = certtype;
    }

    public void setInfolist(List<InfolistBean> infolist) {
        this.infolist = infolist;
    }

    /**
     * Static nested, so rows can be built alone with new CustomerOverDueGsonBean.InfolistBean(),
     * without an outer object.
     */
    public static class InfolistBean {
        private String fee;
        private String phonenbr;
        private String phonenbrtm;
        private String url;

        public String getFee() {
            return fee;
        }

        public String getPhonenbr() {
            return phonenbr;
        }

        public String getPhonenbrtm() {
            return phonenbrtm;
        }

        public String getUrl() {
            return url;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setPhonenbr(String phonenbr) {
            this.phonenbr = phonenbr;
        }

        public void setPhonenbrtm(String phonenbrtm) {
            this.phonenbrtm = phonenbrtm;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
