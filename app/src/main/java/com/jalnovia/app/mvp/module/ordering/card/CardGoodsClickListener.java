/*
 * Forwards each click to the fragment's addToCart with the clicked view, after first reporting the
 * click to EventTrace instrumentation.
 */
package com.jalnovia.app.mvp.module.ordering.card;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class CardGoodsClickListener implements View.OnClickListener {
  private final CardGoodsFragment fragment;

  CardGoodsClickListener(CardGoodsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.addToCart(view);
  }
}
