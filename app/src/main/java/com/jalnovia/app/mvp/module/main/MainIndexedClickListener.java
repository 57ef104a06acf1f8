/*
 * Reports a click through EventTrace, then calls MainActivity.onNoticeConfirm with the position
 * fixed at construction, so each listener instance stands for one index.
 */
package com.jalnovia.app.mvp.module.main;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class MainIndexedClickListener implements View.OnClickListener {
  private final MainActivity activity;

  private final int position;

  MainIndexedClickListener(MainActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    activity.onNoticeConfirm(position, view);
  }
}
