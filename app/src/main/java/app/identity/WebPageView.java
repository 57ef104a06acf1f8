/*
 * Lays out a page as a vertical column: a 48dp title bar with a blue gradient, then a WebView with
 * the public static webViewId filling the remaining height. getTitleBar creates the bar on first
 * call and caches it, so the constructor and outside callers share one instance.
 */
package app.identity;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.LinearLayout;
import util.DrawableFactory;

public final class WebPageView extends LinearLayout {
    public static final int webViewId = DrawableFactory.nextRequestCode();
    private TitleBar titleBar;

    public WebPageView(Activity context) {
        super(context);
        setOrientation(VERTICAL);
        addView(getTitleBar(), LayoutParams.MATCH_PARENT, DrawableFactory.dpToPx(48.0F, getContext()));

        WebView webView = new WebView(getContext());
        webView.setId(webViewId);
        // In a vertical LinearLayout, MATCH_PARENT height after the fixed 48dp bar gives the
        // WebView the rest of the space.
        addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public final TitleBar getTitleBar() {
        if (titleBar == null) {
            titleBar = new TitleBar(getContext());
            // The gradient is set on the bar itself, since there is no header container here.
            DrawableFactory.setViewBackground(titleBar, DrawableFactory.createBlueGradient());
            titleBar.setId(DrawableFactory.nextRequestCode());
        }
        return titleBar;
    }
}
