/*
 * Forwards clicks on the share title-bar button to its X5ShareActivity, logging each click with
 * EventTrace before the activity builds and shows the share popup.
 */
package app.framework.base.webview;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class ShareClickListener implements View.OnClickListener {

    private final X5ShareActivity activity;

    ShareClickListener( X5ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventTrace.onClickEvent(view);
        activity.onShareClick(view);
    }
}
