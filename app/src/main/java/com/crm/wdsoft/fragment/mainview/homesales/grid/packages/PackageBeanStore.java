/*
 * Keeps one package bean in shared preferences so it outlives the screen that set it. A single
 * lazily created instance writes, reads and clears the bean under the "sp_package" store and
 * "key_package_bean" key through PreferenceStore.
 */
package com.crm.wdsoft.fragment.mainview.homesales.grid.packages;

import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.mvp.model.bean.gsonbean.SalesGridPackageGsonBean;

public class PackageBeanStore {

    private static class InstanceHolder {
        private static final PackageBeanStore INSTANCE = new PackageBeanStore();
    }

    public static PackageBeanStore getInstance() {
        return PackageBeanStore.InstanceHolder.INSTANCE;
    }

    public void setPackageBean(SalesGridPackageGsonBean bean) {
        PreferenceStore.getInstance().putObject("sp_package", "key_package_bean", bean);
    }

    public SalesGridPackageGsonBean getPackageBean() {
        return (SalesGridPackageGsonBean) PreferenceStore.getInstance().getObject("sp_package", "key_package_bean", SalesGridPackageGsonBean.class);
    }

    /**
     * Wipes the whole "sp_package" store, not only the bean key.
     */
    public void clearPackageBean() {
        PreferenceStore.getInstance().clear("sp_package");
    }
}
