/*
 * Forwards a tap on a row bound to a ComrescardorderlistBean. The tap is reported to EventTrace,
 * then passed with that bean to CardOrderAdapter.onResCardClick, which checks the stock.
 */
package com.jalnovia.app.mvp.adapter;

import android.view.View;

import com.jalnovia.app.mvp.model.bean.gsonbean.orderingcard.CardQueryGsonBean;
import com.taltavik.agent.android.instrumentation.EventTrace;

final class ResCardClickListener implements View.OnClickListener {
    private final CardOrderAdapter owner;
    private final CardQueryGsonBean.ComrescardorderlistBean bean;

    ResCardClickListener(CardOrderAdapter owner, CardQueryGsonBean.ComrescardorderlistBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        owner.onResCardClick(bean, v);
    }
}
