/*
 * Reports each click on the lock settings screen's back view to EventTrace, then forwards it to
 * SetLockActivity.onBackClick.
 */
package com.jalnovia.app.mvp.module.lockpattern;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class BackClickListener implements View.OnClickListener {
  private final SetLockActivity activity;

  BackClickListener(SetLockActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    activity.onBackClick(view);
  }
}
