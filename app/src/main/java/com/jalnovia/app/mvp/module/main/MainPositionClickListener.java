/*
 * Reports a click through EventTrace, then calls onNoticeItemClick on the
 * MainActivity.NoticePagerAdapter given at construction, passing this listener's stored position
 * and the clicked view.
 */
package com.jalnovia.app.mvp.module.main;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class MainPositionClickListener implements View.OnClickListener {
  private final MainActivity.NoticePagerAdapter listener;

  private final int position;

  MainPositionClickListener(MainActivity.NoticePagerAdapter listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    listener.onNoticeItemClick(position, view);
  }
}
