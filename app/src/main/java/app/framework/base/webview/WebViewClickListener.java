/*
 * Click listener bound to one NativeWebViewBaseActivity: each click is first reported to
 * EventTrace, then forwarded with its view to that activity's onBackClick.
 */
package app.framework.base.webview;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class WebViewClickListener implements View.OnClickListener {

    private final NativeWebViewBaseActivity activity;

    WebViewClickListener(NativeWebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTrace.onClickEvent(view);
        activity.onBackClick(view);
    }
}
