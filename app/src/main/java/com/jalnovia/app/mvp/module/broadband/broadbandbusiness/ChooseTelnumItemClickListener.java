/*
 * Binds one QueryParam to a click listener, so a click hands that item and the clicked view to a
 * TelnumItemHandler once EventTrace has seen the click.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.view.View;

import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.taltavik.agent.android.instrumentation.EventTrace;

final class ChooseTelnumItemClickListener implements View.OnClickListener {

    private final TvImsChooseTelnumFragment.TelnumItemHandler owner;
    /**
     * The item is fixed at construction, so each item needs its own listener instance.
     */
    private final QueryParam item;

    ChooseTelnumItemClickListener(TvImsChooseTelnumFragment.TelnumItemHandler owner, QueryParam item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        owner.handleItemClick(item, v);
    }
}
