/*
 * Holds the overall totals as seven String values, plus a DetailInfoBean that carries the by-data
 * and by-plan breakdowns. It is the only bean here that links FlowManagerBean to DetailInfoBean,
 * so both breakdown lists are read through getTotalInfo().getDetailInfo().
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager;

public class TotalInfoBean {

    private String average;
    private String cleardate;
    private DetailInfoBean detailInfo;
    /**
     * Stored as text and not derived from used and total. A caller computing it must parse both
     * first: for example, used "30" of total "120" gives 25.
     */
    private String percent;
    private String total;
    private String useable;
    private String used;
    private String usedexceed;

    public String getAverage() {
        return average;
    }

    public String getCleardate() {
        return cleardate;
    }

    public DetailInfoBean getDetailInfo() {
        return detailInfo;
    }

    public String getPercent() {
        return percent;
    }

    public String getTotal() {
        return total;
    }

    public String getUseable() {
        return useable;
    }

    public String getUsed() {
        return used;
    }

    public String getUsedexceed() {
        return usedexceed;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public void setCleardate(String cleardate) {
        this.cleardate = cleardate;
    }

    public void setDetailInfo(DetailInfoBean detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUseable(String useable) {
        this.useable = useable;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public void setUsedexceed(String usedexceed) {
        this.usedexceed = usedexceed;
    }
}
