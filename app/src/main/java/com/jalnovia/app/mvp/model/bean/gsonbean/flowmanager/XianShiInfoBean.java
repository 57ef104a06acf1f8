/*
 * Holds eight values for one category: the same six Strings and ProdInfoListBean as
 * DingXiangInfoBean, plus xianshiave. It shares no parent with those beans, so code that reads all
 * four must handle this class on its own.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager;

public class XianShiInfoBean {

    private String monthprodtotal;
    /**
     * percent is stored as given; nothing recomputes it from used and prodtotal.
     */
    private String percent;
    private ProdInfoListBean prodinfolist;
    private String prodtotal;
    private String update;
    private String useable;
    private String used;
    /**
     * An extra field that the sibling beans lack; like the rest it is raw text and stays null
     * until set.
     */
    private String xianshiave;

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

    public String getXianshiave() {
        return xianshiave;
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

    public void setXianshiave(String xianshiave) {
        this.xianshiave = xianshiave;
    }
}
