/*
 * Describes one record row as five Strings and an int type. The values are set either all at once
 * through the six-argument constructor, or one by one through the setters after the empty
 * constructor.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.customerexpand;

import com.app.jaf.nohttp.HttpResponse;

public class CustomerExpandRecordItemBean extends HttpResponse {
    private String phone_no;
    private String id_no;
    private String time_str;
    private String city_str;
    private String name_str;
    private int type;

    /**
     * Leaves every String null and type at 0.
     */
    public CustomerExpandRecordItemBean() {
        super();
    }

    /**
     * Takes type first, then phone_no, id_no, time_str, city_str and name_str in that order. The
     * last five are all Strings, so swapping two still compiles and quietly stores values in the
     * wrong fields.
     */
    public CustomerExpandRecordItemBean(int type, String phone_no, String id_no, String time_str, String city_str, String name_str) {
        this.phone_no = phone_no;
        this.id_no = id_no;
        this.time_str = time_str;
        this.city_str = city_str;
        this.name_str = name_str;
        this.type = type;
    }

    public String getCity_str() {
        return city_str;
    }

    public String getId_no() {
        return id_no;
    }

    public String getName_str() {
        return name_str;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public String getTime_str() {
        return time_str;
    }

    public int getType() {

        return type;
    }

    public void setCity_str(String city_str) {
        this.city_str = city_str;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setName_str(String name_str) {
        this.name_str = name_str;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public void setTime_str(String time_str) {
        this.time_str = time_str;
    }

    public void setType(int type) {
        this.type = type;
    }
}
