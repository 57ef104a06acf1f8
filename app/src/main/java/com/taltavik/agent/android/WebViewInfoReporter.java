package com.taltavik.agent.android;

import com.taltavik.agent.android.harvest.HarvestManager;
import com.taltavik.agent.android.richinfo.WebViewInfo;

import java.util.ArrayList;
import java.util.List;

/** Web page records waiting to be sent; kept only while the agent collects. */
public final class WebViewInfoReporter {
    private static final List<WebViewInfo> PENDING = new ArrayList<>();

    private WebViewInfoReporter() {
    }

    public static void addWebViewInfo(WebViewInfo info) {
        if (HarvestManager.isEnabled()) {
            synchronized (PENDING) {
                PENDING.add(info);
            }
        }
    }
}
