/*
 * Submit-button listener for the order page: each click is reported to EventTrace, then forwarded
 * to SmartNetworkingOrderFragment.onSubmitClick, which sends the order and disables the button
 * until the presenter answers.
 */
package com.jalnovia.app.mvp.module.digitalhome.smartnetworking;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class SmartNetworkingOrderClickListener implements View.OnClickListener {
  private final SmartNetworkingOrderFragment fragment;

  SmartNetworkingOrderClickListener(SmartNetworkingOrderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.onSubmitClick(view);
  }
}
