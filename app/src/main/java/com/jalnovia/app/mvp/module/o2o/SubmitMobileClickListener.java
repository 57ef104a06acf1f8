/*
 * Records the click with EventTrace.onClickEvent, then forwards the clicked view to
 * onSubmitMobileClick of the O2OConfigFragment given at construction.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class SubmitMobileClickListener implements View.OnClickListener {
  private final O2OConfigFragment fragment;

  SubmitMobileClickListener(O2OConfigFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.onSubmitMobileClick(view);
  }
}
