/*
 * Holds one entry of a by-data breakdown: four String values plus a nested ProdInfoListBean, each
 * stored and returned unchanged through a plain getter and setter pair with no checks or
 * conversion.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager;

public class DetailByDataBean {

    private String left;
    /**
     * Stays null until setProdinfolist is called, so callers walking down to ProdInfoBean entries
     * must check each level for null.
     */
    private ProdInfoListBean prodinfolist;
    private String rultypename;
    private String total;
    private String used;

    public String getLeft() {
        return left;
    }

    public ProdInfoListBean getProdinfolist() {
        return prodinfolist;
    }

    public String getRultypename() {
        return rultypename;
    }

    public String getTotal() {
        return total;
    }

    public String getUsed() {
        return used;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setProdinfolist(ProdInfoListBean prodinfolist) {
        this.prodinfolist = prodinfolist;
    }

    public void setRultypename(String rultypename) {
        this.rultypename = rultypename;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setUsed(String used) {
        this.used = used;
    }
}
