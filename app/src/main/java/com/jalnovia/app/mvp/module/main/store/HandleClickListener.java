/*
 * Forwards each click to the fragment's handleClick after reporting it to EventTrace, so one
 * instance can serve several header views.
 */
package com.jalnovia.app.mvp.module.main.store;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class HandleClickListener implements View.OnClickListener {
    private final MainStoreContentFragment fragment;

    HandleClickListener(final MainStoreContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        EventTrace.onClickEvent(v);
        fragment.handleClick(v);
    }
}
