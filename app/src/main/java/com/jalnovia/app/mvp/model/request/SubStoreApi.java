/*
 * Sub-store management requests: a package list lookup, plus listing, search, add, edit and delete
 * of sub-stores, and sending an SMS code. Each method passes the caller's map straight to the
 * short HttpHelper.request form, with no trailing flags, and a bean for the reply. Listing and
 * search share SubStoreGsonBean, while add, edit, delete and the SMS send use BaseNullGsonBean. No
 * state is shared between the calls.
 */
package com.jalnovia.app.mvp.model.request;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.gsonbean.SalesGridPackageGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseNullGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.substore.SubStoreGsonBean;
import app.framework.base.helper.HttpHelper;

import java.util.Map;

/**
 * 子店管理接口
 */
public class SubStoreApi {
    /**
     * 获取套餐列表
     */
    public static void getFxCommList(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        // The package list path is under /order, while every other call here goes to
        // /storeinfo/subStore.
        HttpHelper.request(activity, listener, params, "/order/mobileOrder/getFxCommList.jsps", new SalesGridPackageGsonBean());
    }

    /**
     * 展示已添加的子店
     */
    public static void listOwnSubStore(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.request(activity, listener, params, "/storeinfo/subStore/listOwnSubStore.jsps", new SubStoreGsonBean());
    }

    /**
     * 增加子店
     */
    public static void addSubStore(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.request(activity, listener, params, "/storeinfo/subStore/addSubStore.jsps", new BaseNullGsonBean());
    }

    /**
     * 查询子店
     */
    public static void searchSubStore(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        // Parses into SubStoreGsonBean like listOwnSubStore, so search results and the own-store
        // list have the same shape.
        HttpHelper.request(activity, listener, params, "/storeinfo/subStore/searchSubStore.jsps", new SubStoreGsonBean());
    }

    /**
     * 修改已添加的子店
     */
    public static void editSubStore(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.request(activity, listener, params, "/storeinfo/subStore/editSubStore.jsps", new BaseNullGsonBean());
    }

    /**
     * 移除已添加的子店
     */
    public static void deleteSubStore(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        HttpHelper.request(activity, listener, params, "/storeinfo/subStore/deleteSubStore.jsps", new BaseNullGsonBean());
    }

    /**
     * 发验证码短信
     */
    public static void sendSmsCode(AppActivity activity, HttpResponseListener listener, Map<String, String> params) {
        // This class keeps nothing that ties the sent code to a later add or edit; the caller must
        // pass the code itself.
        HttpHelper.request(activity, listener, params, "/storeinfo/subStore/sendSmsCode.jsps", new BaseNullGsonBean());
    }
}
