/*
 * Process-wide singleton that stores GovBean records and a list of work-info entries in the
 * preference group sp_gov through PreferenceStore. The main bean and a separately kept modified
 * bean each have their own key, so saving one never overwrites the other. clearCache wipes the
 * whole group, which removes all three entries in one call.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovUserQueryGsonBean;

import java.util.List;

public class GovCache {

    public static GovCache getInstance() {
        return GovCache.SingletonHolder.INSTANCE;
    }

    public void saveGovBean(GovBean bean) {
        PreferenceStore.getInstance().put("sp_gov", "key_gov_bean", bean);
    }

    public void saveGovUsers(List<GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean> list) {
        PreferenceStore.getInstance().put("sp_gov", "key_gov_user", list);
    }

    public GovBean getGovBean() {
        return (GovBean) PreferenceStore.getInstance().get("sp_gov", "key_gov_bean", GovBean.class);
    }

    public void saveGovBeanModify(GovBean bean) {
        PreferenceStore.getInstance().put("sp_gov", "key_gov_bean_modify", bean);
    }

    public GovBean getGovBeanModify() {
        return (GovBean) PreferenceStore.getInstance().get("sp_gov", "key_gov_bean_modify", GovBean.class);
    }

    public List<GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean> getGovUsers() {
        return PreferenceStore.getInstance().getList("sp_gov", "key_gov_user", GovUserQueryGsonBean.WorkinfolistBean.WorkinfoBean.class);
    }

    public void clearCache() {
        PreferenceStore.getInstance().clear("sp_gov");
    }

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this class, and JVM
     * class initialization guarantees that happens only once.
     */
    private static class SingletonHolder {
        private static final GovCache INSTANCE = new GovCache();
    }
}
