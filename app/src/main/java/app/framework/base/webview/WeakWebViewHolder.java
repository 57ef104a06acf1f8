/*
 * Stores a WebView by weak reference together with a URL, an index and an enabled flag, so holding
 * it does not keep the view alive.
 */
package app.framework.base.webview;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * 以弱引用持有WebView
 */
public class WeakWebViewHolder {
	private boolean enabled = true;
	private String url = null;
	private int index = 0;

	private WeakReference<WebView> viewRef;

	public WeakWebViewHolder(WebView view, String url, int index) {
		this.viewRef = new WeakReference<WebView>(view);
		this.url = url;
		this.index = index;
	}
}
