/*
 * Response model for a product group: the current product's id, name and price, plus a list of
 * id/name pairs for the products in the group. Plain getters and setters expose each field, and
 * only the price getter substitutes a value for null.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.cardpkgchange;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class ProdGroupGsonBean extends HttpResponse {

    private String currProdid;

    private String currProdname;

    private Double price;

    private List<ProdGrpBean> prodGrp;

    public String getCurrProdid() {
        return currProdid;
    }

    public String getCurrProdname() {
        return currProdname;
    }

    /**
     * A missing price reads as 0.0 rather than null, so callers can unbox it directly; the
     * conditional promotes the int literal to double before boxing.
     */
    public Double getPrice() {
        return price == null ? 0 : price;
    }

    public List<ProdGrpBean> getProdGrp() {
        return prodGrp;
    }

    public void setCurrProdid(String currProdid) {
        this.currProdid = currProdid;
    }

    public void setCurrProdname(String currProdname) {
        this.currProdname = currProdname;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setProdGrp(List<ProdGrpBean> prodGrp) {
        this.prodGrp = prodGrp;
    }

    public static class ProdGrpBean {

        private String prodid;

        private String prodname;

        public String getProdid() {
            return prodid;
        }

        public String getProdname() {
            return prodname;
        }

        public void setProdid(String prodid) {
            this.prodid = prodid;
        }

        public void setProdname(String prodname) {
            this.prodname = prodname;
        }
    }
}
