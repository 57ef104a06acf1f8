/*
 * Holds one resource or rule entry as nine String fields, each with a getter and setter. It is the
 * element type of both lists inside ProdInfoBean, and all values are kept as raw text with no
 * parsing or validation.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager;

public class ResInfoBean {

    private String enddate;
    private String left;
    private String rultypeid;
    private String rultypename;
    /**
     * Start and end dates are plain Strings, so ordering or range checks need the caller to parse
     * them; comparing them as text only works if the format sorts in date order.
     */
    private String startdate;
    private String total;
    private String used;
    private String usedoutmonth;
    private String usedtime;

    public String getEnddate() {
        return enddate;
    }

    public String getLeft() {
        return left;
    }

    public String getRultypeid() {
        return rultypeid;
    }

    public String getRultypename() {
        return rultypename;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getTotal() {
        return total;
    }

    public String getUsed() {
        return used;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setRultypeid(String rultypeid) {
        this.rultypeid = rultypeid;
    }

    public void setRultypename(String rultypename) {
        this.rultypename = rultypename;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    /**
     * The accessors for usedoutmonth and usedtime sit after the others but behave the same way.
     */
    public String getUsedoutmonth() {
        return usedoutmonth;
    }

    public void setUsedoutmonth(String usedoutmonth) {
        this.usedoutmonth = usedoutmonth;
    }

    public String getUsedtime() {
        return usedtime;
    }

    public void setUsedtime(String usedtime) {
        this.usedtime = usedtime;
    }
}
