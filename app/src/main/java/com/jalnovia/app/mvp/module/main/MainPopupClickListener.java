/*
 * Reports a click through EventTrace, then passes the popup window and list captured at
 * construction, plus the clicked view, to MainActivity.onNoticeOkClick. Each pairing of popup and
 * list needs its own instance.
 */
package com.jalnovia.app.mvp.module.main;

import android.view.View;
import android.widget.PopupWindow;

import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;

final class MainPopupClickListener implements View.OnClickListener {
  private final MainActivity activity;

  private final PopupWindow popupWindow;

  private final List list;

  MainPopupClickListener(MainActivity activity, PopupWindow popupWindow, List list) {
    this.activity = activity;
    this.popupWindow = popupWindow;
    this.list = list;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    activity.onNoticeOkClick(popupWindow, list, view);
  }
}
