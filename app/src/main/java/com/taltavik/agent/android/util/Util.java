package com.taltavik.agent.android.util;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.taltavik.agent.android.instrumentation.TaltaVikWebViewClientProxy;

import java.util.Random;

/** Agent helpers. */
public final class Util {
    private static final Random RANDOM = new Random();
    /** The name the page script reaches the agent under. */
    public static final String JS_INTERFACE = "TaltaVikAgent";

    private Util() {
    }

    public static Random getRandom() {
        return RANDOM;
    }

    /** Lets the page script report to the agent through the web view. */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public static void invokeWebView(WebView view) {
        view.addJavascriptInterface(new TaltaVikWebViewClientProxy(), JS_INTERFACE);
    }
}
