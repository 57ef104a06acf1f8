/*
 * Keeps the current store bean in the "BEAN" preference group and offers read helpers on top of
 * it. getStore treats a missing bean or one without a store as absent and can show a toast;
 * requireStore is the toast variant, while getStoreBean and getStoreId fall back to an empty
 * StoreBean. shareStoreLink builds the store's decoration URL and opens it in a web view.
 */
package com.jalnovia.app.mvp.prefs;

import android.content.Context;

import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;
import app.framework.base.webview.WebViewLauncher;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.gsonbean.CurrentStoreGsonBean;

import java.util.Date;

/**
 * 店铺信息缓存
 */
public class StoreCache {

    public static StoreCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final StoreCache INSTANCE = new StoreCache();
    }

    //获取店铺信息
    public CurrentStoreGsonBean getStore(boolean autofixNull) {

        CurrentStoreGsonBean bean = (CurrentStoreGsonBean) PreferenceStore.getInstance().getObject("BEAN", "CurrentStoreGsonBean", CurrentStoreGsonBean.class);
        if (bean == null || bean.getStore() == null) {
            if (autofixNull) {
                ToastHelper.getInstance().showLong("请先完善店铺信息！");
            }
            return null;
        }
        return bean;
    }

    // 打开店铺H5页面
    public void shareStoreLink(Context ctx) {
        CurrentStoreGsonBean store = getStore(false);
        // With no stored store the URL is built for id "0"; the current time in milliseconds goes
        // in as the second argument.
        String storeId = "0";
        if (store != null) {
            storeId = String.valueOf(store.getStore().getStoreid());
        }
        String url = ApiUrls.decorationUrl(storeId, "" + new Date().getTime());
        WebViewLauncher.openUrlWithTitle(ctx, url, ctx.getString(R.string.a6i));
    }

    //添加店铺信息
    public void saveStore(CurrentStoreGsonBean bean) {
        PreferenceStore.getInstance().put("BEAN", "CurrentStoreGsonBean", bean);
    }

    public CurrentStoreGsonBean requireStore() {
        return getStore(true);
    }

    //用户注销时清除店铺信息
    public void clearStore() {
        // Writes an empty bean rather than removing the key.
        PreferenceStore.getInstance().put("BEAN", "CurrentStoreGsonBean", new CurrentStoreGsonBean());
    }

    public CurrentStoreGsonBean.StoreBean getStoreBean() {
        // Starts from an empty StoreBean so callers get an object rather than null when nothing
        // usable is stored.
        CurrentStoreGsonBean.StoreBean sentity = new CurrentStoreGsonBean.StoreBean();
        CurrentStoreGsonBean gsonBean = getInstance().getStore(false);
        if (gsonBean != null) {
            sentity = gsonBean.getStore();
        }
        return sentity;
    }

    public String getStoreId() {
        CurrentStoreGsonBean.StoreBean store = getStoreBean();
        return store != null ? String.valueOf(store.getStoreid()) : "";
    }
}
