/*
 * Reports each click to EventTrace first, then hands it to the owning IotTransPkgSuccessFragment's
 * onFinishClick, so the click is traced before the fragment reacts.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class TransPkgSuccessClickListener implements View.OnClickListener {

    private final IotTransPkgSuccessFragment fragment;

    TransPkgSuccessClickListener(IotTransPkgSuccessFragment iotTransPkgSuccessFragment) {
        this.fragment = iotTransPkgSuccessFragment;
    }

    @Override
    public void onClick(View view) {
        EventTrace.onClickEvent(view);
        fragment.onFinishClick(view);
    }
}
