/*
 * Reads a result flag, a return code and message, and the list of brands from the reply. Each
 * brand is an id and a name, both strings; only getters are exposed.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.buyingmobile;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

/**
 * Phone brands of the buy-a-phone screens (/appserver/buyPhone/queryBrand.jsps).
 */
public class QueryBrandGsonBean extends HttpResponse {
    private boolean result;
    private String retCode;
    private String retMsg;
    private List<BrandListBean> brandList;

    public boolean isResult() {
        return result;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public List<BrandListBean> getBrandList() {
        return brandList;
    }

    /**
     * One brand: the id is kept as a string, so compare it with equals, not as a number.
     */
    public static class BrandListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
