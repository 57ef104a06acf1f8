/*
 * Process-wide singleton that persists a single SimInfo under one preference key and clears that
 * preference group. It also lets the result page reset the flow through
 * SimMainActivity.onMembersAdded.
 */
package com.jalnovia.app.mvp.module.sensebusiness.sim;

import app.framework.base.util.PreferenceStore;

public class SimInfoStore {
    public static SimInfoStore getInstance() {
        return SimInfoStore.Holder.INSTANCE;
    }

    public void resetFlow(SimMainActivity activity) {
        activity.onMembersAdded();
    }

    public void save(SimInfo simInfo) {
        PreferenceStore.getInstance().put("sp_sense_sim", "key_sim_bean", simInfo);
    }

    public SimInfo get() {
        return (SimInfo) PreferenceStore.getInstance().get("sp_sense_sim", "key_sim_bean", SimInfo.class);
    }

    public void clear() {
        PreferenceStore.getInstance().clear("sp_sense_sim");
    }

    /**
     * Holder idiom: class initialization creates INSTANCE on the first call to getInstance.
     */
    private static class Holder {
        private static final SimInfoStore INSTANCE = new SimInfoStore();
    }
}
