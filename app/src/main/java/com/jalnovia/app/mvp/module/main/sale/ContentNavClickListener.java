/*
 * Forwards each click to MainSaleContentFragment.onNavClick after reporting the clicked view to
 * EventTrace.onClickEvent; the fragment is fixed at construction.
 */
package com.jalnovia.app.mvp.module.main.sale;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class ContentNavClickListener implements View.OnClickListener {
  private final MainSaleContentFragment fragment;

  ContentNavClickListener(MainSaleContentFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.onNavClick(view);
  }
}
