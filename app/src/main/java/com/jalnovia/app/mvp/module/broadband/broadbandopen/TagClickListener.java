/*
 * Click handler tied to one QueryParam item. It reports the tap to EventTrace, then passes that
 * item and the view to the owning adapter's onTagClicked.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.view.View;

import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.taltavik.agent.android.instrumentation.EventTrace;

final class TagClickListener implements View.OnClickListener {
  private final ChoosetPackageTagAdapter owner;

  /**
   * Fixed at construction, so each tag view needs its own listener instance.
   */
  private final QueryParam item;

  TagClickListener(ChoosetPackageTagAdapter owner, QueryParam item) {
    this.owner = owner;
    this.item = item;
  }

  @Override public void onClick(View view) {
    EventTrace.onClickEvent(view);

    this.owner.onTagClicked(this.item,view);

  }
}
