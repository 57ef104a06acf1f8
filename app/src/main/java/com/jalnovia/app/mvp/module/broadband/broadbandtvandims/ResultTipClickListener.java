/*
 * Forwards each click on the result screen's next button to goToBroadband, after first passing the
 * clicked view to EventTrace.onClickEvent; the fragment is fixed at construction.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandtvandims;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class ResultTipClickListener implements View.OnClickListener {
  private final KDAddTvImsResultTipFragment fragment;

  ResultTipClickListener(KDAddTvImsResultTipFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.goToBroadband(view);
  }
}
