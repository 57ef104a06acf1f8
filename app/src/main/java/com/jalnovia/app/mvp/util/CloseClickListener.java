/*
 * Click handler that records the click with EventTrace and then calls onUploadClick on its
 * ErrorReportDialog, which starts the report upload.
 */
package com.jalnovia.app.mvp.util;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class CloseClickListener implements View.OnClickListener {

    private final ErrorReportDialog owner;

    CloseClickListener(ErrorReportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        owner.onUploadClick(v);
    }

}
