/*
 * Click handler that records the click with EventTrace, then calls closeActivity on the
 * SubStoreIndexActivity it was given, passing the clicked view.
 */
package com.jalnovia.app.mvp.module.substore;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class SubStoreIndexClickListener implements View.OnClickListener {

    private final SubStoreIndexActivity indexActivity;

    SubStoreIndexClickListener(SubStoreIndexActivity indexActivity) {
        this.indexActivity = indexActivity;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        indexActivity.closeActivity(v);
    }
}
