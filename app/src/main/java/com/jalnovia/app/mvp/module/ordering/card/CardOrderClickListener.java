/*
 * Forwards each click to the fragment's onSubmitClick with the clicked view, after first reporting
 * the click to EventTrace instrumentation.
 */
package com.jalnovia.app.mvp.module.ordering.card;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class CardOrderClickListener implements View.OnClickListener {
  private final CardOrderFragment fragment;

  CardOrderClickListener(CardOrderFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.onSubmitClick(view);
  }
}
