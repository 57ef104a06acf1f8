/*
 * Holds commodity configuration data: a category id, paging numbers, and lists of colors, device
 * classes, product brands, product models and storage options. Each nested type only stores
 * values, and nothing links a model's brandId to an entry in the brand list; a caller matching
 * them must compare the ids itself. The paging ints default to 0 and the three ResVO lists start
 * empty while colorList and storageList start null, so callers see different defaults depending on
 * the list.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.erp;

import com.app.jaf.nohttp.HttpResponse;

import java.util.ArrayList;
import java.util.List;

public class QueryCommodityConfigGsonBean extends HttpResponse{

    private String categoryId;
    /**
     * pageNo, pageSize and totalPage are plain ints, so an absent value reads as 0; a caller
     * cannot tell a real 0 from an unset one.
     */
    private int pageNo;
    private int pageSize;
    private int totalPage;
    /**
     * No initializer, so this stays null until set, unlike the three lists below.
     */
    private List<SkuWithColorsBean> colorList;
    /**
     * Starts as an empty ArrayList, so getDeviceClassResVOList returns an empty list rather than
     * null until a setter or any other write replaces it; passing null to the setter removes that
     * guarantee, and the same holds for the next two lists.
     */
    private List<QueryDeviceClassBean> deviceClassResVOList =new ArrayList<>();
    private List<QueryProductBrandBean> productBrandResVOList =new ArrayList<>();
    private List<QueryProductModelBean> queryProductModelResVOList =new ArrayList<>();
    /**
     * Storage options as bare strings, null until set.
     */
    private List<String> storageList;

    public String getCategoryId() {
        return categoryId;
    }

    public List<SkuWithColorsBean> getColorList() {
        return colorList;
    }

    public List<QueryDeviceClassBean> getDeviceClassResVOList() {
        return deviceClassResVOList;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<QueryProductBrandBean> getProductBrandResVOList() {
        return productBrandResVOList;
    }

    public List<QueryProductModelBean> getQueryProductModelResVOList() {
        return queryProductModelResVOList;
    }

    public List<String> getStorageList() {
        return storageList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * categoryId is text; each color entry carries its own publicCategoryId, which nothing here
     * compares with it.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setColorList(List<SkuWithColorsBean> colorList) {
        this.colorList = colorList;
    }

    public void setDeviceClassResVOList(List<QueryDeviceClassBean> deviceClassResVOList) {
        this.deviceClassResVOList = deviceClassResVOList;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setProductBrandResVOList(List<QueryProductBrandBean> productBrandResVOList) {
        this.productBrandResVOList = productBrandResVOList;
    }

    public void setQueryProductModelResVOList(List<QueryProductModelBean> queryProductModelResVOList) {
        this.queryProductModelResVOList = queryProductModelResVOList;
    }

    public void setStorageList(List<String> storageList) {
        this.storageList = storageList;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Pairs a color value with a publicCategoryId, both as text.
     */
    public static class SkuWithColorsBean {
        private String color;
        private String publicCategoryId;

        public String getColor() {
            return color;
        }

        public String getPublicCategoryId() {
            return publicCategoryId;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setPublicCategoryId(String publicCategoryId) {
            this.publicCategoryId = publicCategoryId;
        }
    }

    /**
     * Device class as an id and a name, both text.
     */
    public static class QueryDeviceClassBean {
        private String classId;
        private String className;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }

    /**
     * Brand entry: brandId, the names and logoUrl are text while brandType and companyId are ints
     * defaulting to 0; isDefault is a String, so any flag meaning must be read by comparing its
     * text.
     */
    public static class QueryProductBrandBean {
        private String brandId;
        private String brandName;
        private String brandNameEn;
        private int brandType;
        private int companyId;
        private String isDefault;
        private String logoUrl;

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getBrandNameEn() {
            return brandNameEn;
        }

        public int getBrandType() {
            return brandType;
        }

        public int getCompanyId() {
            return companyId;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setBrandNameEn(String brandNameEn) {
            this.brandNameEn = brandNameEn;
        }

        public void setBrandType(int brandType) {
            this.brandType = brandType;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }
    }

    /**
     * Model entry tied to a brand by the brandId string; createTime is kept as unparsed text, and
     * productType and companyId are ints defaulting to 0.
     */
    public static class QueryProductModelBean {
        private String brandId;
        private int companyId;
        private String createTime;
        private String isDefault;
        private String modelId;
        private String modelName;
        private String modelNameEn;
        private int productType;

        /**
         * brandId has the same String type as QueryProductBrandBean.brandId, so the two can be
         * compared with equals to find a model's brand.
         */
        public String getBrandId() {
            return brandId;
        }

        public int getCompanyId() {
            return companyId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIsDefault() {
            return isDefault;
        }

        public String getModelId() {
            return modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public String getModelNameEn() {
            return modelNameEn;
        }

        public int getProductType() {
            return productType;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsDefault(String isDefault) {
            this.isDefault = isDefault;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setModelNameEn(String modelNameEn) {
            this.modelNameEn = modelNameEn;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }
    }
}
