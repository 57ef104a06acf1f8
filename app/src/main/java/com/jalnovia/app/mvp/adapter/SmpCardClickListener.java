/*
 * Forwards a tap on a row bound to a ComressmporderlistBean. The tap is reported to EventTrace,
 * then passed with that bean to CardOrderAdapter.onSmpCardClick, which checks the stock.
 */
package com.jalnovia.app.mvp.adapter;

import android.view.View;

import com.jalnovia.app.mvp.model.bean.gsonbean.orderingcard.CardQueryGsonBean;
import com.taltavik.agent.android.instrumentation.EventTrace;

final class SmpCardClickListener implements View.OnClickListener {
    private final CardOrderAdapter owner;
    private final CardQueryGsonBean.ComressmporderlistBean bean;

    SmpCardClickListener(CardOrderAdapter owner, CardQueryGsonBean.ComressmporderlistBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        owner.onSmpCardClick(bean, v);
    }
}
