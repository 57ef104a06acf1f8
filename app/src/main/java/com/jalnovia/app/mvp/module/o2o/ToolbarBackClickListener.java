/*
 * Back-icon listener installed by O2OConfigToobarFragment.initViews for every type: records the
 * click with EventTrace.onClickEvent, then calls onBackClick, which finishes the hosting activity.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class ToolbarBackClickListener implements View.OnClickListener {
  private final O2OConfigToobarFragment toolbarFragment;

  ToolbarBackClickListener(O2OConfigToobarFragment toolbarFragment) {
    this.toolbarFragment = toolbarFragment;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    toolbarFragment.onBackClick(view);
  }
}
