/*
 * Reports each click to EventTrace first, then passes the same view to the owning activity's
 * onCloseClick, so tracing always runs before the close handling.
 */
package app.framework.base.webview;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class BaseActivityClickListener implements View.OnClickListener {

    private final NativeWebViewBaseActivity activity;

    BaseActivityClickListener(NativeWebViewBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        activity.onCloseClick(v);
    }
}
