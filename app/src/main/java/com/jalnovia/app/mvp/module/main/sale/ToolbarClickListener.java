/*
 * Forwards each click to MainSaleToolbarFragment.onToolbarClick after reporting the view to
 * EventTrace.onClickEvent; the toolbar fragment attaches it to its more icon.
 */
package com.jalnovia.app.mvp.module.main.sale;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class ToolbarClickListener implements View.OnClickListener {
  private final MainSaleToolbarFragment fragment;

  ToolbarClickListener(MainSaleToolbarFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.onToolbarClick(view);
  }
}
