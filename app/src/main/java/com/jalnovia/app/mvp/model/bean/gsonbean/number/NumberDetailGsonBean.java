/*
 * Models a discount record one level under the response: DiscountBean holds brand and main product
 * text, a price, and a list of InfosBean entries, each describing one solution with its own price
 * as text. Getters hand back stored values as they are, except getPrice, which turns a missing
 * price into 0. Both nested classes are static, so they can be created without an outer instance.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.number;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class NumberDetailGsonBean extends HttpResponse {

    /**
     * Null until set, so a call chain such as getDiscount().getPrice() needs a null check on the
     * first link.
     */
    private DiscountBean discount;

    public DiscountBean getDiscount() {
        return discount;
    }

    public void setDiscount(DiscountBean discount) {
        this.discount = discount;
    }

    public static class DiscountBean {
        private String brand;
        private String brandname;
        private String mainprodid;
        private String mainprodname;
        /**
         * A boxed Double so that an absent value can be held as null; the getter hides that null
         * from callers.
         */
        private Double price;
        /**
         * Null until set; getInfos returns this same list object, so changes made through it
         * change the bean.
         */
        private List<InfosBean> infos;

        public String getBrand() {
            return brand;
        }

        public String getBrandname() {
            return brandname;
        }

        public List<InfosBean> getInfos() {
            return infos;
        }

        public String getMainprodid() {
            return mainprodid;
        }

        public String getMainprodname() {
            return mainprodname;
        }

        /**
         * Unboxes behind a null check: a stored 19.9 returns 19.9 and a null returns 0.0, so an
         * absent price and a zero price look the same to callers.
         */
        public double getPrice() {
            return price == null ? 0D : price;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public void setInfos(List<InfosBean> infos) {
            this.infos = infos;
        }

        public void setMainprodid(String mainprodid) {
            this.mainprodid = mainprodid;
        }

        public void setMainprodname(String mainprodname) {
            this.mainprodname = mainprodname;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public static class InfosBean {
            private String account;
            /**
             * Here the price is a String, unlike the Double in DiscountBean, so no default applies
             * and callers must parse it themselves.
             */
            private String price;
            private String solutiondes;
            private String solutionid;
            private String solutionname;

            public String getAccount() {
                return account;
            }

            public String getPrice() {
                return price;
            }

            public String getSolutiondes() {
                return solutiondes;
            }

            public String getSolutionid() {
                return solutionid;
            }

            public String getSolutionname() {
                return solutionname;
            }

            public void setAccount(String account) {
                this.account = account;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSolutiondes(String solutiondes) {
                this.solutiondes = solutiondes;
            }

            public void setSolutionid(String solutionid) {
                this.solutionid = solutionid;
            }

            public void setSolutionname(String solutionname) {
                this.solutionname = solutionname;
            }
        }
    }
}
