/*
 * Holds a list of number entries, each with a name, an id and a sell price, all kept as text; the
 * accessors only read and write fields.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.ecard;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class ECardNumberListGsonBean extends HttpResponse{

    private List<NumberInfo> numList;

    public List<NumberInfo> getNumList() {
        return numList;
    }

    public void setNumList(List<NumberInfo> numList) {
        this.numList = numList;
    }

    public static class NumberInfo {
        private String comName;
        private String comresId;
        /**
         * The price is a String, so any arithmetic or sorting by price needs parsing by the
         * caller; nothing here checks its format.
         */
        private String sellPrice;

        public String getComName() {
            return comName;
        }

        public String getComresId() {
            return comresId;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public void setComresId(String comresId) {
            this.comresId = comresId;
        }

        public void setSellPrice(String sellPrice) {
            this.sellPrice = sellPrice;
        }
    }
}
