/*
 * Forwards each navigation-icon click to the fragment's onNavClick after reporting it to
 * EventTrace.
 */
package com.jalnovia.app.mvp.module.main.store;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class NavClickListener implements View.OnClickListener
{
    private final MainStoreContentFragment fragment;

    NavClickListener(final MainStoreContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        EventTrace.onClickEvent(v);
        fragment.onNavClick(v);
    }
}
