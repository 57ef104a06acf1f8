/*
 * Groups an address text with province, city and district ids, all held as strings; setters store
 * null or any text unchecked and return the same object for chaining.
 */
package com.jalnovia.app.mvp.model.bean;

/**
 * An address picked on the sub-store map page: the address text and its province, city and district ids.
 */
public class SubStoreAddress {

    /**
     * No constructor is declared, so the default one leaves all four fields null until they are
     * set.
     */
    private String address;
    private String provinceId;
    private String cityId;
    private String districtId;

    public String getAddress() {
        return address;
    }

    public SubStoreAddress setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public SubStoreAddress setProvinceId(String provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    public String getCityId() {
        return cityId;
    }

    public SubStoreAddress setCityId(String cityId) {
        this.cityId = cityId;
        return this;
    }

    public String getDistrictId() {
        return districtId;
    }

    public SubStoreAddress setDistrictId(String districtId) {
        this.districtId = districtId;
        return this;
    }
}
