/*
 * Reports each click to EventTrace, then hands the clicked view to onBackClick of the shopping
 * guide home fragment given at construction.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class ShoppingGuideHomeClickListener implements View.OnClickListener {
  private final ShoppingGuideHomeFragment fragment;

  ShoppingGuideHomeClickListener(ShoppingGuideHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.onBackClick(view);
  }
}
