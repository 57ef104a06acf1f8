package app.framework.base.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The platform web view of the H5 pages: JavaScript and DOM storage on, the app's page client
 * (cookies, titles), its chrome client (the H5 bridge, file choosing, titles) and the "link"
 * JavaScript interface.
 */
public class WebViewForH5 extends WebView {

    private Activity activity;
    private WebChromeClientImpl chromeClient;

    public WebViewForH5(Context context) {
        super(context);
    }

    public WebViewForH5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewForH5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The activity the page's native calls act on; set before init.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        initWebView();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initWebView() {
        Activity host = activity != null ? activity : (getContext() instanceof Activity ? (Activity) getContext() : null);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        setWebViewClient(new WebPageClient());
        if (host != null) {
            chromeClient = new WebChromeClientImpl(host, null);
            setWebChromeClient(chromeClient);
            addJavascriptInterface(new LinkJsInterface(host), "link");
        }
    }

    /** The app's chrome client set by init (null before). */
    @Override
    public WebChromeClientImpl getWebChromeClient() {
        return chromeClient;
    }
}
