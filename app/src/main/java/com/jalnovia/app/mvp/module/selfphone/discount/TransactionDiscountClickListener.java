/*
 * Reports each click to EventTrace and then delegates it, with the clicked view unchanged, to
 * onTransactClick on the TransactionDiscountFragment captured at construction.
 */
package com.jalnovia.app.mvp.module.selfphone.discount;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class TransactionDiscountClickListener implements View.OnClickListener {
  private final TransactionDiscountFragment fragment;

  TransactionDiscountClickListener(TransactionDiscountFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.onTransactClick(view);
  }
}
