/*
 * Forwards a tap on a row bound to a WhitecardlistBean. The tap is reported to EventTrace, then
 * passed with that bean to CardOrderAdapter.onWhiteCardClick, which checks the stock.
 */
package com.jalnovia.app.mvp.adapter;

import android.view.View;

import com.jalnovia.app.mvp.model.bean.gsonbean.orderingcard.CardQueryGsonBean;
import com.taltavik.agent.android.instrumentation.EventTrace;

final class WhiteCardClickListener implements View.OnClickListener {
    private final CardOrderAdapter owner;
    private final CardQueryGsonBean.WhitecardlistBean bean;

    WhiteCardClickListener(CardOrderAdapter owner, CardQueryGsonBean.WhitecardlistBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        owner.onWhiteCardClick(bean, v);
    }
}
