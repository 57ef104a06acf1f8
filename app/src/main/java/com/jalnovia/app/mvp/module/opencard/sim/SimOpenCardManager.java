/*
 * Holds the state of one SIM card opening flow in a single lazily created instance. The
 * SimOpenData bean is persisted through PreferenceStore under the store "SP_O2O" and the key
 * "key_o2o_bean". The phone, SIM id, IMSI and tip title live only in memory fields. Activities
 * write this state before they start the next screen, and fragments read it in initViews.
 */
package com.jalnovia.app.mvp.module.opencard.sim;

import app.framework.base.util.PreferenceStore;

public class SimOpenCardManager {
    private String simId;
    private String tel;
    private String imsi;

    private String tipTitle;

    /**
     * The JVM creates INSTANCE when this holder class is first initialized, which happens on the
     * first getInstance call, so exactly one instance is built without explicit locking.
     */
    private static class InstanceHolder {
        private static final SimOpenCardManager INSTANCE = new SimOpenCardManager();
    }

    public static SimOpenCardManager getInstance() {
        return SimOpenCardManager.InstanceHolder.INSTANCE;
    }

    public void saveOpenData(SimOpenData bean) {
        PreferenceStore.getInstance().putObject("SP_O2O", "key_o2o_bean", bean);
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public SimOpenData loadOpenData() {
        return (SimOpenData) PreferenceStore.getInstance().getObject("SP_O2O", "key_o2o_bean", SimOpenData.class);
    }

    public void setSimId(String simId) {
        this.simId = simId;
    }

    /**
     * Only the store name "SP_O2O" is passed here, not the "key_o2o_bean" key that saveOpenData
     * and loadOpenData use.
     */
    public void clearOpenData() {
        PreferenceStore.getInstance().remove("SP_O2O");
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getTel() {
        return tel;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public String getSimId() {
        return simId;
    }

    public String getImsi() {
        return imsi;
    }

    public String getTipTitle() {
        return tipTitle;
    }
}
