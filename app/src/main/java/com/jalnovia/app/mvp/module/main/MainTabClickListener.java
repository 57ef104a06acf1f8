/*
 * Reports a click through EventTrace and then routes the clicked view to MainActivity.onTabClick,
 * keeping tab handling in the activity.
 */
package com.jalnovia.app.mvp.module.main;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class MainTabClickListener implements View.OnClickListener {
  private final MainActivity activity;

  MainTabClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    activity.onTabClick(view);
  }
}
