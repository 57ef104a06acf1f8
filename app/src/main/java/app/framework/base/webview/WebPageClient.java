/*
 * WebView client that syncs the session cookie before each page starts and copies page titles into
 * the hosting activity for one service. It cancels any SSL error and routes link clicks: web links
 * are resolved and loaded in place, while other schemes go to external apps.
 */
package app.framework.base.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.util.AppContext;

import com.app.jaf.nohttp.UrlUtils;
import com.taltavik.agent.android.instrumentation.RichInfoWebViewClient;

public class WebPageClient extends RichInfoWebViewClient {

    @Override
    public void onPageFinished(WebView webView, String url) {
        WebCookieHelper.logPageUrl(url);
        // Only pages under the fixed service prefix update the title. isAssignableFrom also
        // accepts subclasses of the two activity types, and an empty title leaves the current one.
        if (url.startsWith("https://service.example:30026")) {
            String title = webView.getTitle();
            if(!TextUtils.isEmpty(title) ){
                if(X5ShareActivity.class.isAssignableFrom(webView.getContext().getClass())) {
                    ((X5ShareActivity) webView.getContext()).setTitleText(title);
                }else if(X5WebViewActivtiy.class.isAssignableFrom(webView.getContext().getClass())){
                    ((X5WebViewActivtiy) webView.getContext()).setTitleText(title);
                }
            }
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // 页面开始加载的时候调用，同步当前cookie
        WebCookieHelper.syncStartCookies();
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling rejects the load on any certificate error; there is no path that proceeds.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {

        boolean handled = false;
        try{
            if(s != null){
                // Web links are resolved through ApiUrls, passed through processBusinessUrl and
                // loaded in this same web view; returning true skips the default navigation.
                if(s.startsWith("http:") || s.startsWith("https:")){
                    s = UrlUtils.processBusinessUrl(ApiUrls.resolveUrl(s));
                    webView.loadUrl(s);
                    handled = true;
                }else{
                    // Other schemes open as a browsable ACTION_VIEW intent; with component and
                    // selector cleared, the system resolver chooses the target.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    AppContext.getInstance().getContext().startActivity(intent);
                    handled = true;
                }
            }
        }catch(Exception e){
        }
        // A null URL, or any exception such as no app for the scheme, returns false, so the
        // WebView falls back to its own handling.
        return handled;
    }
}
