/*
 * Carries one page of market plans on top of the inherited HttpResponse fields: paging values,
 * then a list of MarketlistBean, each with its own list of ProductlistBean. Every value except the
 * lists is text, so any paging or fee arithmetic needs the reader to parse it, and any field that
 * was not set can be null. Walking all products takes two nested loops, with a null check on each
 * list.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.fuka;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class FukaQryMarketPlanInfoGsonBean extends HttpResponse {

    /**
     * Both paging values are strings. Any comparison between them, such as checking whether pageid
     * has reached pagecount, needs both parsed by the caller.
     */
    private String pagecount;
    private String pageid;
    private List<MarketlistBean> marketlist;

    public String getPagecount() {
        return pagecount;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    public String getPageid() {
        return pageid;
    }

    public void setPageid(String pageid) {
        this.pageid = pageid;
    }

    public List<MarketlistBean> getMarketlist() {
        return marketlist;
    }

    public void setMarketlist(List<MarketlistBean> marketlist) {
        this.marketlist = marketlist;
    }

    /**
     * One market plan: type, flags, fees, begin and end times, its name and id, and the products
     * it includes. monthfee and salesfee are separate strings, and no relation between them is
     * kept.
     */
    public static class MarketlistBean {

        private String type;
        private String issubscriber;
        private String effecttype;
        private String monthfee;
        private String branch;
        /**
         * begintime and endtime stay as text, so nothing here checks which comes first.
         */
        private String begintime;
        private String salesfee;
        private String endtime;
        private String marketname;
        private String marketid;
        /**
         * Nested product list, which may be null or empty regardless of the plan's other fields.
         */
        private List<ProductlistBean> productlist;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIssubscriber() {
            return issubscriber;
        }

        public void setIssubscriber(String issubscriber) {
            this.issubscriber = issubscriber;
        }

        public String getEffecttype() {
            return effecttype;
        }

        public void setEffecttype(String effecttype) {
            this.effecttype = effecttype;
        }

        public String getMonthfee() {
            return monthfee;
        }

        public void setMonthfee(String monthfee) {
            this.monthfee = monthfee;
        }

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getSalesfee() {
            return salesfee;
        }

        public void setSalesfee(String salesfee) {
            this.salesfee = salesfee;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getMarketname() {
            return marketname;
        }

        public void setMarketname(String marketname) {
            this.marketname = marketname;
        }

        public String getMarketid() {
            return marketid;
        }

        public void setMarketid(String marketid) {
            this.marketid = marketid;
        }

        public List<ProductlistBean> getProductlist() {
            return productlist;
        }

        public void setProductlist(List<ProductlistBean> productlist) {
            this.productlist = productlist;
        }

        /**
         * One product inside a plan, identified by packageid and prodid, with prodname for
         * display. Nothing links this prodid to the prodid fields of the other beans.
         */
        public static class ProductlistBean {

            private String packageid;
            private String prodid;
            private String prodname;

            public String getPackageid() {
                return packageid;
            }

            public void setPackageid(String packageid) {
                this.packageid = packageid;
            }

            public String getProdid() {
                return prodid;
            }

            public void setProdid(String prodid) {
                this.prodid = prodid;
            }

            public String getProdname() {
                return prodname;
            }

            public void setProdname(String prodname) {
                this.prodname = prodname;
            }
        }
    }
}
