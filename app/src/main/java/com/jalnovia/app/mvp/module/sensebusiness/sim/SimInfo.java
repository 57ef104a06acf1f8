/*
 * Mutable holder for one SIM change record (phone, SIM number, IMSI and remark), saved and loaded
 * as a whole through SimInfoStore. SimImsiFragment fills sim and imsi, and SimTipFragment displays
 * tel, sim and imsi.
 */
package com.jalnovia.app.mvp.module.sensebusiness.sim;

public class SimInfo {
    private String tel;
    private String sim;
    private String imsi;
    private String remark;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
