/*
 * Carries an order-commit response as HttpResponse plus a list of ProdInfoBean entries. Each entry
 * holds four strings with no logic, so callers walk getProdInfo() and read detailinfo, optype,
 * prodid and prodname per item.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.selfphone;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class SelfPhoneCommitOrderBean extends HttpResponse {

    private List<ProdInfoBean> prodInfo;

    /**
     * Returns the stored list reference as is, so edits through it change this bean; it is null if
     * never set.
     */
    public List<ProdInfoBean> getProdInfo() {
        return prodInfo;
    }

    public void setProdInfo(List<ProdInfoBean> prodInfo) {
        this.prodInfo = prodInfo;
    }

    /**
     * Static nested, so entries can be created without an outer response object.
     */
    public static class ProdInfoBean {
        private String detailinfo;
        private String optype;
        private String prodid;
        private String prodname;

        public String getDetailinfo() {
            return detailinfo;
        }

        public String getOptype() {
            return optype;
        }

        public String getProdid() {
            return prodid;
        }

        public String getProdname() {
            return prodname;
        }

        public void setDetailinfo(String detailinfo) {
            this.detailinfo = detailinfo;
        }

        public void setOptype(String optype) {
            this.optype = optype;
        }

        public void setProdid(String prodid) {
            this.prodid = prodid;
        }

        public void setProdname(String prodname) {
            this.prodname = prodname;
        }
    }
}
