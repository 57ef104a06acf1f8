/*
 * Forwards a click to TvImsChooseTelnumFragment.submitTelNum, after handing the clicked view to
 * EventTrace.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class ChooseTelnumClickListener implements View.OnClickListener {

    private final TvImsChooseTelnumFragment fragment;

    ChooseTelnumClickListener(TvImsChooseTelnumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Tracing runs before the fragment call, so it happens even if submitTelNum throws.
        EventTrace.onClickEvent(v);
        fragment.submitTelNum(v);
    }
}
