/*
 * Reports each click to EventTrace, then forwards the clicked view to the owning
 * ChooseDiscountResultFragment's onButtonClick, so one instance can serve several buttons.
 */
package com.jalnovia.app.mvp.module.selfphone.discount;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class ChooseDiscountResultClickListener implements View.OnClickListener {
  private final ChooseDiscountResultFragment fragment;

  ChooseDiscountResultClickListener(ChooseDiscountResultFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.onButtonClick(view);
  }
}
