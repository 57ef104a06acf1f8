/*
 * Records a click with EventTrace.onClickEvent and then hands the view to onSubmitAccessoryClick
 * on the O2OConfigFragment supplied at construction.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class SubmitAccessoryClickListener implements View.OnClickListener {
  private final O2OConfigFragment fragment;

  SubmitAccessoryClickListener(O2OConfigFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.onSubmitAccessoryClick(view);
  }
}
