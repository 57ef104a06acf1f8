package com.jalnovia.app.mvp.model.bean;

/**
 * The sub-store address as the map page hands it back, its four values in the order the page sends them.
 */
public class Address2 extends SubStoreAddress {

    /** The page's first value: the address text. */
    public void setProvince(String value) {
        setAddress(value);
    }

    /** The page's second value: the province id. */
    public void setCity(String value) {
        setProvinceId(value);
    }

    /** The page's third value: the city id. */
    public void setDistrict(String value) {
        setCityId(value);
    }

    /** The page's fourth value: the district id. */
    public void setStreet(String value) {
        setDistrictId(value);
    }
}
