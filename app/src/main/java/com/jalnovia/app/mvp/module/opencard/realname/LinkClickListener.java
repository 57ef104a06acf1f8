/*
 * Reports each click to the EventTrace instrumentation hook, then hands it to the owning
 * presenter's onLinkClick, which fetches and opens the agreement page.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class LinkClickListener implements View.OnClickListener {
    private final AgreementPresenter presenter;

    LinkClickListener(AgreementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        presenter.onLinkClick(v);
    }
}
