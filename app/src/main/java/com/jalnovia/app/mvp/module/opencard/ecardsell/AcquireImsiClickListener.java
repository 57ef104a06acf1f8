/*
 * Forwards each click to ECardAcquireImsiFragment.onViewClicked, first passing the same view to
 * EventTrace.onClickEvent so the event is reported before the fragment handles it.
 */
package com.jalnovia.app.mvp.module.opencard.ecardsell;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class AcquireImsiClickListener implements View.OnClickListener {
    private final ECardAcquireImsiFragment fragment;

    AcquireImsiClickListener(ECardAcquireImsiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EventTrace.onClickEvent(view);
        fragment.onViewClicked(view);
    }
}
