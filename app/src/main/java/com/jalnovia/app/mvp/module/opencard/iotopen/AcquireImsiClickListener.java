/*
 * Reports each click to EventTrace first, then hands it to the owning IotAcquireImsiFragment's
 * onSimInputClick, so the click is traced before the fragment reacts.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class AcquireImsiClickListener implements View.OnClickListener {

    private final IotAcquireImsiFragment fragment;

    AcquireImsiClickListener(IotAcquireImsiFragment iotAcquireImsiFragment) {
        this.fragment = iotAcquireImsiFragment;
    }

    @Override
    public void onClick(View view) {
        EventTrace.onClickEvent(view);
        fragment.onSimInputClick(view);
    }
}
