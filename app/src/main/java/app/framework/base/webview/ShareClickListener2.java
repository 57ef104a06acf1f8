/*
 * Reports each click to EventTrace, then hands the view to the owning NativeShareActivity's
 * onSharePressed, so tracing always runs before the share action.
 */
package app.framework.base.webview;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class ShareClickListener2 implements View.OnClickListener {

    private final NativeShareActivity activity;

    ShareClickListener2(NativeShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        activity.onSharePressed(v);
    }
}
