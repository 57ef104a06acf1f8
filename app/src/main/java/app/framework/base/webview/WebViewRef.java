/*
 * Pairs a weakly held WebView, which can still be garbage collected, with a key, a code and a
 * ready flag that starts true.
 */
package app.framework.base.webview;

import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

public class WebViewRef {
    private WeakReference<WebView> viewRef;
    private boolean ready = true;
    private String key;
    private int code;

    public WebViewRef(WebView view, String key, int code){
        viewRef = new WeakReference<WebView>(view);
        this.key = key;
        this.code = code;
    }
}
