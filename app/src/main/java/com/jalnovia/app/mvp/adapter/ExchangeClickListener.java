/*
 * Forwards a click on a report row's exchange button to ExchangeAdapter.onExchangeClick, using the
 * item captured when the row was bound, after recording the click event.
 */
package com.jalnovia.app.mvp.adapter;

import android.view.View;

import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.taltavik.agent.android.instrumentation.EventTrace;

final  class ExchangeClickListener
        implements View.OnClickListener
{
    private final ExchangeAdapter adapter;
    private final QueryParam bean;

    ExchangeClickListener(ExchangeAdapter adapter, QueryParam bean)
    {
        this.adapter = adapter;
        this.bean = bean;
    }

    public void onClick(View view)
    {
        EventTrace.onClickEvent(view);
        this.adapter.onExchangeClick(this.bean, view);
    }
}
