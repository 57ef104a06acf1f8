/*
 * Keeps the member channel and the region code as strings in the "sp_member" group of
 * PreferenceStore; MemberRegionFragment writes both on submit and MemberAddFragment reads them in
 * initViews.
 */
package com.jalnovia.app.mvp.module.account.member;

import app.framework.base.util.PreferenceStore;

public class MemberPreferences {

    /**
     * A single instance, created lazily through the holder class on the first call.
     */
    public static MemberPreferences getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final MemberPreferences INSTANCE = new MemberPreferences();
    }

    public void setRegion(String region) {
        PreferenceStore.getInstance().put("sp_member", "sp_member_region", region);
    }

    public String getRegion() {
        return PreferenceStore.getInstance().getString("sp_member", "sp_member_region");
    }

    public void setChannel(String channel) {
        PreferenceStore.getInstance().put("sp_member", "sp_member_channel", channel);
    }

    public String getChannel() {
        return PreferenceStore.getInstance().getString("sp_member", "sp_member_channel");
    }
}
