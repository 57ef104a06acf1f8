/*
 * Instruments a WebView through its WebViewClient callbacks. When a page whose URL contains "http"
 * starts loading, it turns on JavaScript, DOM storage and automatic window opening, then calls
 * Util.invokeWebView. When that load finishes, it injects the script file and, on a pool thread,
 * requests the start URL again to copy its sRichInfoAPMHeader response header into the current
 * WebViewInfo's page data. The flag field pairs each finish with a preceding start, load errors
 * become RichInfoError entries, and SSL errors cancel the load.
 */
package com.taltavik.agent.android.instrumentation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taltavik.agent.android.AgentConfig;
import com.taltavik.agent.android.logging.AgentLog;
import com.taltavik.agent.android.logging.AgentLogFactory;
import com.taltavik.agent.android.richinfo.RichInfoError;
import com.taltavik.agent.android.richinfo.WebViewInfo;
import com.taltavik.agent.android.util.ThreadPoolManager;
import com.taltavik.agent.android.util.Util;
import com.taltavik.agent.android.util.WebViewScriptInject;

import java.net.HttpURLConnection;
import java.net.URL;

public class RichInfoWebViewClient extends WebViewClient {

	/**
	 * URL recorded at the last onPageStarted; the background header fetch reads this field, not
	 * the URL passed to onPageFinished.
	 */
	private String url;
	private AgentLog log = AgentLogFactory.getLog();
	/**
	 * Set true by onPageStarted and cleared by onPageFinished, so a finish not preceded by a start
	 * since the last finish skips injection and the header fetch.
	 */
	private boolean flag;

	/**
	 * Labels the view as "WebView@" plus its context's simple class name; if the context is not an
	 * Activity the cast throws, the empty catch keeps the default, and the result is "null".
	 */
	private static String getClassName(WebView view) {
		String className ="null";
		try {
			className = view == null ? "null" : "WebView@" + ((Activity) view.getContext()).getClass().getSimpleName();
		} catch (Exception e) {
		}
		return className;
	}

	/**
	 * Makes its own blocking request to url with 3-second connect and read timeouts. Only a 200
	 * response copies the header (null if absent) into the page data. Any failure is printed and
	 * ignored, and the connection is disconnected whenever one was opened.
	 */
	private void getHttpHeaders(final WebView view) {
		HttpURLConnection conn = null;
		try {
			URL httpUrl = new URL(url);
			conn = (HttpURLConnection) httpUrl.openConnection();
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			int code = conn.getResponseCode();
			if (200 == code) {

				String headerStr = conn.getHeaderField("sRichInfoAPMHeader");

				WebViewInfo webViewInfo = WebViewScriptInject.getWebViewInfo();
				// With no current WebViewInfo a fresh one is built and initialised, so the header
				// still has a page-data holder.
				if (webViewInfo == null) {
					webViewInfo = new WebViewInfo(getClassName(view));
					webViewInfo.init();
				}
				webViewInfo.getPageData().sRichInfoHeader = headerStr;

			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {
		super.onPageFinished(view, url);
		if (flag) {
			if (!AgentConfig.isEnabled(AgentConfig.WebviewInject)) {
				log.debug("Seems to close webview inject");
				return;
			}
			if (url.contains("http") || url.contains("https")) {
				WebViewScriptInject.injectScriptFile(view, url);
			}

			// The header request is network I/O, so it is handed to the shared executor instead of
			// running inside this callback.
			ThreadPoolManager.getExecutor().execute(new Runnable() {
				@Override
				public void run() {
					getHttpHeaders(view);
				}
			});
		}
		// Reached on every path except the early return for a disabled inject setting, which
		// leaves flag set.
		flag = false;
	}

	@SuppressLint("NewApi")
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Set before the config check, so the next onPageFinished sees a started load.
		flag = true;
		if (!AgentConfig.isEnabled(AgentConfig.WebviewInject)) {
			log.debug("Seems to close webview inject");
			return;
		}

		if (view != null) {
			this.url = url;

			if (url.contains("http") || url.contains("https")) {
				WebSettings settings = view.getSettings();
				settings.setJavaScriptEnabled(true);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
					settings.setDomStorageEnabled(true);
				}

				settings.setJavaScriptCanOpenWindowsAutomatically(true);

				Util.invokeWebView(view);
			}
		}
	}

	@Override
	public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
		WebViewInfo webViewInfo = WebViewScriptInject.getWebViewInfo();
		if (webViewInfo == null) {
			webViewInfo = new WebViewInfo(getClassName(view));
			webViewInfo.init();
		}

		// Each reported load error becomes one RichInfoError holding the code, description and
		// failing URL, appended to the current or freshly created WebViewInfo.
		RichInfoError richInfoError = new RichInfoError();
		richInfoError.setErrorCode(errorCode);
		richInfoError.setDescription(description);
		richInfoError.setFailingUrl(failingUrl);

		webViewInfo.addError(richInfoError);

		log.debug("errorCode::" + errorCode + "  description::" + description + "  failingUrl::" + failingUrl);

		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Every SSL error cancels the request, so the load stops and nothing is recorded.
		handler.cancel();
	}
}
