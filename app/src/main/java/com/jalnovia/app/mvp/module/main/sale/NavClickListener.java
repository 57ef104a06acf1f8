/*
 * Forwards each click to MainSaleToolbarFragment.onNavClick after reporting the clicked view to
 * EventTrace.onClickEvent; the fragment is fixed at construction.
 */
package com.jalnovia.app.mvp.module.main.sale;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class NavClickListener implements View.OnClickListener {
  private final MainSaleToolbarFragment fragment;

  NavClickListener(MainSaleToolbarFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.onNavClick(view);
  }
}
