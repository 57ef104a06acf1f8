package com.jalnovia.app.mvp.adapter;

import android.view.View;

import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.taltavik.agent.android.instrumentation.EventTrace;

/**
 * Keeps the item bound at that time and sends clicks on it to ExchangeAdapter.onExchangeClick.
 */
final  class ExchangeClickListener
        implements View.OnClickListener
{
    private final ExchangeAdapter adapter;
    private final QueryParam bean;

    ExchangeClickListener(ExchangeAdapter paramExchangeAdapter, QueryParam paramQueryParam)
    {
        this.adapter = paramExchangeAdapter;
        this.bean = paramQueryParam;
    }

    public void onClick(View paramView)
    {
        EventTrace.onClickEvent(paramView);
        this.adapter.onExchangeClick(this.bean, paramView);
    }
}
