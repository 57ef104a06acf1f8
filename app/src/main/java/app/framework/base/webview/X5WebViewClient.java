/*
 * Handles page events for the SDK's WebView: it copies the session cookie before each page starts,
 * copies the page title into the host activity for one fixed address prefix, cancels loads with
 * SSL errors and decides where clicked links go. Links with non-HTTP schemes go to other apps
 * through ACTION_VIEW; HTTP and HTTPS links are rewritten and then loaded in the same view.
 */
package app.framework.base.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.jalnovia.app.mvp.config.ApiUrls;
import app.framework.base.util.AppContext;

import com.app.jaf.nohttp.UrlUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 重写WebViewClient类的URL处理方法
 */
public class X5WebViewClient extends WebViewClient {

	@Override
 	public void onPageFinished(WebView view, String url) {
		CookieSyncUtil.noop(url);

		// Only pages under this fixed address prefix set the title, and only when the view's
		// context is one of the two activity types checked; any other context is left as is.
		if (url.startsWith("https://verify.example:30026")) {
			String pageTitle = view.getTitle();
			if(!TextUtils.isEmpty(pageTitle)) {
				if (X5ShareActivity.class.isAssignableFrom(view.getContext().getClass())) {
					((X5ShareActivity) view.getContext()).setTitleText(pageTitle);
				} else if (X5WebViewActivtiy.class.isAssignableFrom(view.getContext().getClass())) {
					((X5WebViewActivtiy) view.getContext()).setTitleText(pageTitle);
				}
			}
		}
        super.onPageFinished(view,url);
    }
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// The session cookie is copied again at each page start, so a session refreshed by the
		// HTTP client since the last page is picked up.
		CookieSyncUtil.syncCookies();
		super.onPageStarted(view, url, favicon);
	}

    @Override
	public void onReceivedError(WebView view, WebResourceRequest request,
			WebResourceError error) {
		super.onReceivedError(view, request, error);

	}

    @Override
	public void onReceivedHttpError(WebView view,
			WebResourceRequest request, WebResourceResponse errorResponse) {

		super.onReceivedHttpError(view, request, errorResponse);
	}

	/**
	 * 拒绝无效的SSL证书
	 */
    @Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Cancelling means a page with a certificate error fails to load and is never shown.
		handler.cancel();
	}

    @Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	// A null URL is left to the WebView's default handling.
    	if(url==null)
    		return false;

		boolean handled = false;
		try {
			//打开链接
			if(!url.startsWith("http:") && !url.startsWith("https:") ) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				AppContext.getInstance().getContext().startActivity(intent);
				handled = true;
			}else {
				// The link is rewritten and loaded by this view, and true is returned so the
				// WebView does not also load the original URL.
				url = ApiUrls.resolveUrl(url);
				view.loadUrl(UrlUtils.processBusinessUrl(url));
				handled = true;
			}
		}catch(Exception e){}

    	return handled;
	}
}
