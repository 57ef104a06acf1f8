/*
 * Stores a notice bean and an ad response bean as objects in the "BEAN" preference group under
 * fixed keys, and reads them back through a single holder-initialised instance.
 */
package com.jalnovia.app.mvp.prefs;

import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.mvp.model.bean.gsonbean.NoticeBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ad.AdRespBean;

public class NoticeCache {

    public static NoticeCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final NoticeCache INSTANCE = new NoticeCache();
    }


    public void saveNotice(NoticeBean noticeBean) {
        PreferenceStore.getInstance().put("BEAN", "INDEX_NOTICES_GSONBEAN", noticeBean);
    }

    public void saveAds(AdRespBean adBean) {
        PreferenceStore.getInstance().put("BEAN", "INDEX_NOTICES_ADLIST", adBean);
    }


    public NoticeBean getNotice() {
        NoticeBean bean = (NoticeBean) PreferenceStore.getInstance().getObject("BEAN", "INDEX_NOTICES_GSONBEAN", NoticeBean.class);
        // A stored notice without announcements counts as missing, so callers get null for it just
        // as when nothing was saved.
        if (bean == null || bean.getAnnouncements() == null) {
            return null;
        }
        return bean;
    }

    public AdRespBean getAds() {
        return (AdRespBean) PreferenceStore.getInstance().getObject("BEAN", "INDEX_NOTICES_ADLIST", AdRespBean.class);
    }


}
