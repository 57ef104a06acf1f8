/*
 * Holds three bill entries and three start months as six independent Strings numbered 1 to 3.
 * Nothing in the class ties billSearchBean1 to startmonth1 beyond the shared digit. With no list,
 * a caller that loops over them has to call each numbered getter by hand.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.customerinfo;

import com.app.jaf.nohttp.HttpResponse;

public class CustomerInfoConsumptionGsonBean extends HttpResponse {

    /**
     * 查询用户消费详情
     */

    private String billSearchBean1;
    /**
     * Like billSearchBean1, these are plain Strings despite the Bean suffix, not nested objects,
     * so any structure inside is left for the caller to parse.
     */
    private String billSearchBean2;
    private String billSearchBean3;
    private String startmonth1;
    private String startmonth2;
    private String startmonth3;

    public String getBillSearchBean1() {
        return billSearchBean1;
    }

    public String getBillSearchBean2() {
        return billSearchBean2;
    }

    public String getBillSearchBean3() {
        return billSearchBean3;
    }

    public String getStartmonth1() {
        return startmonth1;
    }

    public String getStartmonth2() {
        return startmonth2;
    }

    public String getStartmonth3() {
        return startmonth3;
    }

    public void setBillSearchBean1(String billSearchBean1) {
        this.billSearchBean1 = billSearchBean1;
    }

    public void setBillSearchBean2(String billSearchBean2) {
        this.billSearchBean2 = billSearchBean2;
    }

    public void setBillSearchBean3(String billSearchBean3) {
        this.billSearchBean3 = billSearchBean3;
    }

    public void setStartmonth1(String startmonth1) {
        this.startmonth1 = startmonth1;
    }

    public void setStartmonth2(String startmonth2) {
        this.startmonth2 = startmonth2;
    }

    public void setStartmonth3(String startmonth3) {
        this.startmonth3 = startmonth3;
    }
}
