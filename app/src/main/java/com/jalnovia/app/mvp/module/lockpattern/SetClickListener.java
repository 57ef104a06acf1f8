/*
 * Reports each click on the set-pattern button to EventTrace, then forwards it to
 * SetLockActivity.onSetButtonClick.
 */
package com.jalnovia.app.mvp.module.lockpattern;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class SetClickListener implements View.OnClickListener {
  private final SetLockActivity activity;

  SetClickListener(SetLockActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    activity.onSetButtonClick(view);
  }
}
