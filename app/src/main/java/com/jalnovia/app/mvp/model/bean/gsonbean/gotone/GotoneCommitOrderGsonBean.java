/*
 * Holds a prodInfo list of ProdInfoBean rows, each row being four strings with no logic.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.gotone;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * 提交订单
 */
public class GotoneCommitOrderGsonBean extends HttpResponse {

    /**
     * Null until set, so check it before iterating.
     */
    private List<ProdInfoBean> prodInfo;

    public List<ProdInfoBean> getProdInfo() {
        return prodInfo;
    }

    public void setProdInfo(List<ProdInfoBean> prodInfo) {
        this.prodInfo = prodInfo;
    }

    /**
     * Keys here are all lowercase (prodid, prodname, detailinfo, optype), unlike prodId and
     * prodName in the other beans. Copying between them therefore needs an explicit field-by-field
     * mapping.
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
