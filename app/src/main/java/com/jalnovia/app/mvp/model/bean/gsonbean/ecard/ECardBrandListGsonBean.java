/*
 * Holds a list of brand entries, each a pair of text values for name and value, with plain getters
 * and setters and no logic of its own.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.ecard;

import com.app.jaf.nohttp.HttpResponse;

import java.util.List;

public class ECardBrandListGsonBean extends HttpResponse{

    /**
     * Null until set; setBrandList stores the given reference as is, so the getter returns that
     * same list.
     */
    private List<BrandInfo> brandList;

    public List<BrandInfo> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<BrandInfo> brandList) {
        this.brandList = brandList;
    }

    public static class BrandInfo {
        private String brandName;
        private String brandValue;

        public String getBrandName() {
            return brandName;
        }

        public String getBrandValue() {
            return brandValue;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setBrandValue(String brandValue) {
            this.brandValue = brandValue;
        }
    }
}
