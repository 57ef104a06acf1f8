/*
 * Click listener that reports each click to EventTrace, then asks its NumberPasswordFragment to
 * move the SIM field's cursor to the end.
 */
package com.jalnovia.app.mvp.module.opencard.number;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class NumberPasswordClickListener implements View.OnClickListener{
    private final NumberPasswordFragment fragment;

    NumberPasswordClickListener(NumberPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        fragment.moveSimCursorToEnd(v);
    }
}
