/*
 * Click handler that records the click with EventTrace and then calls onCloseClick on its
 * ErrorReportDialog, which dismisses the dialog.
 */
package com.jalnovia.app.mvp.util;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class UploadClickListener implements View.OnClickListener {

    private final ErrorReportDialog owner;

    UploadClickListener(ErrorReportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        owner.onCloseClick(v);
    }

}
