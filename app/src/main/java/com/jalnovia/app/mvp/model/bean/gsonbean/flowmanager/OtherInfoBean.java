/*
 * Holds seven values for one category, six Strings and a ProdInfoListBean. It has the same field
 * set and accessors as DingXiangInfoBean and WeiZhiInfoBean but no shared parent type, so a change
 * to one of these classes is not carried over to the others.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager;

public class OtherInfoBean {

    private String monthprodtotal;
    private String percent;
    /**
     * Starts null and is returned as the same instance that was set, so walking down to
     * ProdInfoBean entries needs a null check at each level.
     */
    private ProdInfoListBean prodinfolist;
    private String prodtotal;
    private String update;
    private String useable;
    private String used;

    public String getMonthprodtotal() {
        return monthprodtotal;
    }

    public String getPercent() {
        return percent;
    }

    public ProdInfoListBean getProdinfolist() {
        return prodinfolist;
    }

    public String getProdtotal() {
        return prodtotal;
    }

    public String getUpdate() {
        return update;
    }

    public String getUseable() {
        return useable;
    }

    public String getUsed() {
        return used;
    }

    public void setMonthprodtotal(String monthprodtotal) {
        this.monthprodtotal = monthprodtotal;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setProdinfolist(ProdInfoListBean prodinfolist) {
        this.prodinfolist = prodinfolist;
    }

    public void setProdtotal(String prodtotal) {
        this.prodtotal = prodtotal;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public void setUseable(String useable) {
        this.useable = useable;
    }

    public void setUsed(String used) {
        this.used = used;
    }
}
