/*
 * Nests the results two levels deep: infoList holds an info list, and each InfoBean row in it
 * pairs a telnum string with an int price.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.gotone;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * 拿号 NumberList
 */
public class GotoneNumberListGsonBean extends HttpResponse {

    /**
     * Both this object and its info list can be null, so each level needs a check before rows are
     * read.
     */
    private InfoListBean infoList;

    public InfoListBean getInfoList() {
        return infoList;
    }

    public void setInfoList(InfoListBean infoList) {
        this.infoList = infoList;
    }

    public static class InfoListBean {

        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public static class InfoBean {

            /**
             * A primitive int, so an unset price reads as 0 and cannot be told apart from a real
             * zero.
             */
            private int price;
            private String telnum;

            public int getPrice() {
                return price;
            }

            public String getTelnum() {
                return telnum;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setTelnum(String telnum) {
                this.telnum = telnum;
            }
        }
    }
}
