/*
 * Forwards each click on the view to the result fragment's goToBroadband, after first reporting
 * the click to EventTrace.
 */
package com.jalnovia.app.mvp.module.broadband.hemobile;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class HeImsResultClickListener implements View.OnClickListener {
  private final HeImsResultFragment fragment;

  HeImsResultClickListener(HeImsResultFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.goToBroadband(view);
  }
}
