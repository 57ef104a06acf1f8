/*
 * Holds a list of phone number entries two levels deep: the response holds a NumberlistBean, whose
 * servnuminfo list holds ServnuminfoBean entries of city, number and region text. Each level is a
 * plain holder with getters and setters.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.number;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class NumberListGsonBean extends HttpResponse {

    /**
     * Reaching an entry takes getNumberlist().getServnuminfo().get(i); either link may be null
     * when it was never set, so each one needs a check.
     */
    private NumberlistBean numberlist;

    public NumberlistBean getNumberlist() {
        return numberlist;
    }

    public void setNumberlist(NumberlistBean numberlist) {
        this.numberlist = numberlist;
    }

    public static class NumberlistBean {
        private List<ServnuminfoBean> servnuminfo;

        public List<ServnuminfoBean> getServnuminfo() {
            return servnuminfo;
        }

        public void setServnuminfo(List<ServnuminfoBean> servnuminfo) {
            this.servnuminfo = servnuminfo;
        }

        /**
         * Static nested, so entries can be created without an outer NumberlistBean.
         */
        public static class ServnuminfoBean {
            private String cityname;
            private String mobileno;
            private String region;

            public String getCityname() {
                return cityname;
            }

            public String getMobileno() {
                return mobileno;
            }

            public String getRegion() {
                return region;
            }

            public void setCityname(String cityname) {
                this.cityname = cityname;
            }

            public void setMobileno(String mobileno) {
                this.mobileno = mobileno;
            }

            public void setRegion(String region) {
                this.region = region;
            }
        }
    }
}
