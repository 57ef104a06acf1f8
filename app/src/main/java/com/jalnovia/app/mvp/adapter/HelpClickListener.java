/*
 * Forwards a click on a report row's view button to ExchangeAdapter.onHelpClick after recording
 * the click event.
 */
package com.jalnovia.app.mvp.adapter;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final  class HelpClickListener
        implements View.OnClickListener
{
    private final ExchangeAdapter adapter;

    HelpClickListener(ExchangeAdapter adapter)
    {
        this.adapter = adapter;
    }

    public void onClick(View view)
    {
        EventTrace.onClickEvent(view);
        this.adapter.onHelpClick(view);
    }
}
