/*
 * Next-button listener for the result page: each click is reported to EventTrace and then passed
 * to SmartNetworkingResultFragment.onNextClick, which returns the user to DigitalHomeActivity.
 */
package com.jalnovia.app.mvp.module.digitalhome.smartnetworking;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class SmartNetworkingResultClickListener implements View.OnClickListener {
  private final SmartNetworkingResultFragment fragment;

  SmartNetworkingResultClickListener(SmartNetworkingResultFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.onNextClick(view);
  }
}
