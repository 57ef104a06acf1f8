/*
 * Forwards a click to BroadBandUpdateChoosePackageFragment.onSubmitClick after recording it with
 * EventTrace.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandupdate;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class ChoosePackageClickListener implements View.OnClickListener{
    /**
     * The fragment is fixed at construction and held for the listener's whole lifetime.
     */
    private final BroadBandUpdateChoosePackageFragment choosePackageFragment;

    ChoosePackageClickListener(BroadBandUpdateChoosePackageFragment choosePackageFragment) {
        this.choosePackageFragment = choosePackageFragment;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        choosePackageFragment.onSubmitClick(v);
    }
}
