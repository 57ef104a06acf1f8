/*
 * Ties one QueryParam to a clickable view so that a click hands that item and the view to
 * onTagClick on the held KDAddTvImsChooseTelnumFragment$1 instance.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandtvandims;

import android.view.View;

import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.taltavik.agent.android.instrumentation.EventTrace;

final class ChooseTelnumItemClickListener implements View.OnClickListener {
  private final KDAddTvImsChooseTelnumFragment$1 fragment;

  /**
   * Captured once per listener, so every click on this view reports the same item.
   */
  private final QueryParam item;

  ChooseTelnumItemClickListener(KDAddTvImsChooseTelnumFragment$1 fragment, QueryParam item) {
    this.fragment = fragment;
    this.item = item;
  }

  @Override public void onClick(View view) {
    EventTrace.onClickEvent(view);
    // EventTrace receives the view before the tag handler runs.
    fragment.onTagClick(item, view);
  }
}
