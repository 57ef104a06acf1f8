package com.taltavik.agent.android.util;

import android.webkit.WebView;

import com.taltavik.agent.android.logging.AgentLogFactory;
import com.taltavik.agent.android.richinfo.WebViewInfo;

/**
 * Starts measuring a page in a web view: the page gets a fresh record, which the page script's
 * reports then fill. The app ships no monitoring script, so nothing is evaluated in the page.
 */
public final class WebViewScriptInject {
    private static volatile WebViewInfo current;

    private WebViewScriptInject() {
    }

    /** The record of the page being measured, or null before any. */
    public static WebViewInfo getWebViewInfo() {
        return current;
    }

    public static void injectScriptFile(WebView view, String url) {
        WebViewInfo info = new WebViewInfo("WebView@" + view.getContext().getClass().getSimpleName());
        info.init();
        info.getPageData().setUrl(url);
        current = info;
        AgentLogFactory.getLog().debug("measuring page " + url);
    }
}
