/*
 * Turns each click on the view it is attached to into a call to the held activity's onBackClick,
 * after logging the click with EventTrace.
 */
package app.framework.base.webview;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class ActivityAltClickForwarder implements View.OnClickListener {
    private final X5WebViewBaseActivity activity;

    ActivityAltClickForwarder(final X5WebViewBaseActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        activity.onBackClick(v);
    }
}
