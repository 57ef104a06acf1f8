/*
 * Forwards each click to the main shopping guide fragment's onBackClicked after reporting it to
 * EventTrace, using the fragment passed in at construction.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class MainShoppingGuideClickListener implements View.OnClickListener {
  private final MainShoppingGuideFragment fragment;

  MainShoppingGuideClickListener(MainShoppingGuideFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.onBackClicked(view);
  }
}
