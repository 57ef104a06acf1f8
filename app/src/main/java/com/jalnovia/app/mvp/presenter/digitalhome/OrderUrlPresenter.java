/*
 * Fetches URL configs from the server by type, then either hands them to the view or opens them in
 * a web page, with or without sharing. Both public entry points check the same cache first. On a
 * miss they send a request whose only parameter is the type, unescape "&amp;" to "&" in the
 * returned URLs, cache the result, and then act on it. A response that fails the helper check, or
 * one with an empty URL, is not cached, so the next call for that type requests again.
 */
package com.jalnovia.app.mvp.presenter.digitalhome;

import android.text.TextUtils;
import android.util.SparseArray;

import app.framework.base.bean.ShareBean;
import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.webview.WebViewLauncher;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.GetOrdersUrlGsonBean;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlContract.OrderUrlView;

import java.util.HashMap;
import java.util.Map;

public class OrderUrlPresenter extends ActivityPresenter<OrderUrlView> {

    // URL configs already fetched, keyed by type
    private SparseArray<GetOrdersUrlGsonBean> urlCache = new SparseArray<>();

    public OrderUrlPresenter(AppActivity activity, OrderUrlView view) {
        super(activity, view);
    }

    /**
     * When a share bean is given, a non-empty shareUrl from the config replaces that bean's image
     * URL before the share page opens. Without a share bean, a plain titled page opens.
     */
    private void openUrl(GetOrdersUrlGsonBean bean, String title, ShareBean shareBean) {
        if (null != shareBean) {
            if (!TextUtils.isEmpty(bean.getShareUrl())) {
                shareBean.setImageUrl(bean.getShareUrl());
            }
            WebViewLauncher.openShareActivity(getActivity(), bean.getUrl(), title, shareBean);
        } else {
            WebViewLauncher.openUrlWithTitle(getActivity(), bean.getUrl(), title);
        }
    }

    public void loadOrderUrl(int type) {
        // A cached entry with an empty URL counts as a miss and is fetched again.
        if (urlCache.get(type) == null || TextUtils.isEmpty(urlCache.get(type).getUrl())) {
            HttpResponseListener httpResponseListener = response -> {
                if (HttpHelper.checkResponse(response)) {
                    GetOrdersUrlGsonBean bean = (GetOrdersUrlGsonBean) response;
                    // With an empty URL only a toast is shown, and the view is not called.
                    if (TextUtils.isEmpty(bean.getUrl())) {
                        ToastHelper.getInstance().showLong("配置的url为空，请检查配置！");
                    } else {
                        // unescape "&amp;" in the returned URLs
                        bean.setUrl(bean.getUrl().replaceAll("&amp;", "&"));
                        if (!TextUtils.isEmpty(bean.getShareUrl())) {
                            bean.setShareUrl(bean.getShareUrl().replaceAll("&amp;", "&"));
                        }
                        urlCache.put(type, bean);
                        getView().showOrderUrl(type, bean);
                    }
                }
            };
            Map<String, String> param = new HashMap<>();
            param.put("type", String.valueOf(type));
            ApiRequests.getChannelId(getActivity(), httpResponseListener, param);
        } else {
            // On a cache hit the view is called at once, without any request.
            getView().showOrderUrl(type, urlCache.get(type));
        }
    }

    public void openOrderUrl(int type, String title) {
        openOrderUrlWithShare(type, title, null);
    }

    public void openOrderUrlWithShare(int type, String title, ShareBean shareBean) {
        if (urlCache.get(type) == null || TextUtils.isEmpty(urlCache.get(type).getUrl())) {
            HttpResponseListener httpResponseListener = response -> {
                if (HttpHelper.checkResponse(response)) {
                    GetOrdersUrlGsonBean bean = (GetOrdersUrlGsonBean) response;
                    if (TextUtils.isEmpty(bean.getUrl())) {
                        ToastHelper.getInstance().showLong("配置的url为空，请检查配置！");
                    } else {
                        // For example "a?x=1&amp;y=2" becomes "a?x=1&y=2". replaceAll reads the
                        // pattern as a regex, but it contains no special characters.
                        bean.setUrl(bean.getUrl().replaceAll("&amp;", "&"));
                        if (!TextUtils.isEmpty(bean.getShareUrl())) {
                            bean.setShareUrl(bean.getShareUrl().replaceAll("&amp;", "&"));
                        }
                        urlCache.put(type, bean);
                        openUrl(bean, title, shareBean);
                    }
                }
            };
            Map<String, String> param = new HashMap<>();
            param.put("type", String.valueOf(type));
            ApiRequests.getChannelId(getActivity(), httpResponseListener, param);
        } else {
            openUrl(urlCache.get(type), title, shareBean);
        }
    }
}
