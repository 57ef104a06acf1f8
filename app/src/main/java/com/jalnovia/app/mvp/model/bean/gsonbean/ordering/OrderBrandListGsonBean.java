/*
 * Holds a brand list reply on top of the shared HttpResponse fields. Each brand carries an id, a
 * name and sort letters, and it reports the first of those letters as its index, so an indexed
 * list can group brands under it.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.ordering;

import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.recyclerview.irecyclerview.widget.IndexableItem;

import java.util.List;

/**
 * Brands of the terminal ordering search (/orderGoods/getBrandList.jsps).
 */
public class OrderBrandListGsonBean extends HttpResponse {

    /**
     * Null until it is set.
     */
    private List<BrandListBean> brandList;

    public List<BrandListBean> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandListBean> brandList) {
        this.brandList = brandList;
    }

    /**
     * One brand; sortLetters is filled on the phone from the name's pinyin ("#" when it has
     * none).
     */
    public static class BrandListBean implements IndexableItem {
        private String id;
        private String name;
        private String sortLetters;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String getSortLetters() {
            return sortLetters;
        }

        public void setSortLetters(String sortLetters) {
            this.sortLetters = sortLetters;
        }

        @Override
        public String getIndex() {
            // Null or empty letters fall back to "#". Otherwise only the first character is kept,
            // so "ABC" gives "A".
            return sortLetters == null || sortLetters.isEmpty() ? "#" : sortLetters.substring(0, 1);
        }
    }
}
