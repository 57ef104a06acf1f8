package com.jalnovia.app.mvp.model.bean.gsonbean.o2o;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Phone brands a hot configuration can name (queryBrandOfConfig), under the upper-case keys
 * BRAND and BRANDID.
 */
public class QueryBrandHotConfigGsonBean extends HttpResponse {
    private List<BrandListBean> brandList;

    public List<BrandListBean> getBrandList() {
        return brandList;
    }

    public static class BrandListBean {
        private String BRAND;
        private String BRANDID;

        public String getBRAND() {
            return BRAND;
        }

        public String getBRANDID() {
            return BRANDID;
        }
    }
}
