/*
 * Forwards each click on its view to the fragment's onConfirmClick, after first passing the
 * clicked view to EventTrace.onClickEvent; the fragment is fixed at construction.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandtvandims;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class ChooseTelnumClickListener implements View.OnClickListener {
  private final KDAddTvImsChooseTelnumFragment fragment;

  ChooseTelnumClickListener(KDAddTvImsChooseTelnumFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.onConfirmClick(view);
  }
}
