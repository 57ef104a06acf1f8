/*
 * Reports each click on the agreement view to the EventTrace instrumentation hook, then hands it
 * to the owning presenter's onAgreeClick, which fetches and opens the agreement page.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class AgreeClickListener implements View.OnClickListener {
    private final AgreementPresenter presenter;

    AgreeClickListener(AgreementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        presenter.onAgreeClick(v);
    }
}
