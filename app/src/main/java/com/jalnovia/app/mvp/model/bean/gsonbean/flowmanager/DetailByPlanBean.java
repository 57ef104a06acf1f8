/*
 * Holds one entry of a by-plan breakdown: five String values and a nested ProdInfoListBean, stored
 * and returned unchanged through getter and setter pairs.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.flowmanager;

public class DetailByPlanBean {

    private String dataType;
    /**
     * Uses the same ProdInfoListBean type as DetailByDataBean and the category beans, so the same
     * code can walk it in any of them.
     */
    private ProdInfoListBean prodinfolist;
    /**
     * Amounts are kept as text, so any arithmetic needs parsing first; compared as strings, "9"
     * sorts after "10".
     */
    private String total;
    private String useable;
    private String used;
    private String usedexceed;

    public String getDataType() {
        return dataType;
    }

    public ProdInfoListBean getProdinfolist() {
        return prodinfolist;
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

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setProdinfolist(ProdInfoListBean prodinfolist) {
        this.prodinfolist = prodinfolist;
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
