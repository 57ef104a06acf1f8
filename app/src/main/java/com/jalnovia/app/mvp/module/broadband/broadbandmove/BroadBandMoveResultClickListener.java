/*
 * Routes a click on the result page's button to the fragment's goToBroadband, first reporting the
 * clicked view to EventTrace so the click is recorded before navigation starts.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandmove;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class BroadBandMoveResultClickListener implements View.OnClickListener {
  private final BroadBandMoveResultFragment fragment;

  BroadBandMoveResultClickListener(BroadBandMoveResultFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.goToBroadband(view);
  }
}
