/*
 * Forwards clicks on one tag view to its owner: each click is first reported to EventTrace, then
 * the QueryParam stored at construction and the clicked view go to owner.onTagClick.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.view.View;

import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.taltavik.agent.android.instrumentation.EventTrace;

final class ChoosetPackageClickListener2 implements  View.OnClickListener {
  private final ChoosetPackageJiGuang$2 owner;
  private final QueryParam bean;

  ChoosetPackageClickListener2(ChoosetPackageJiGuang$2 owner, QueryParam bean) {
    this.owner = owner;
    this.bean = bean;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    owner.onTagClick(bean, view);
  }
}
