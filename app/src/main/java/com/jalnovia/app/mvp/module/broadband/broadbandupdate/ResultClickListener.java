/*
 * Forwards a click to BroadBandUpdateResultFragment.returnToBroadband after recording it with
 * EventTrace. Being in the same package lets it call that package-private method.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandupdate;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class ResultClickListener implements View.OnClickListener{
    private final BroadBandUpdateResultFragment resultFragment;

    ResultClickListener(BroadBandUpdateResultFragment resultFragment) {
        this.resultFragment = resultFragment;
    }

    @Override
    public void onClick(View v) {
        // The click is traced before navigation starts.
        EventTrace.onClickEvent(v);
        resultFragment.returnToBroadband(v);
    }
}
