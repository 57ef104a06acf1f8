/*
 * Passes a click on to MainActivity.onDrawerItemClick after reporting it through
 * EventTrace.onClickEvent, so the activity handles drawer item clicks in one place.
 */
package com.jalnovia.app.mvp.module.main;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class MainDrawerItemClickListener implements View.OnClickListener {
  private final MainActivity activity;

  MainDrawerItemClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    activity.onDrawerItemClick(view);
  }
}
