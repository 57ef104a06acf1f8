/*
 * Reports each click to EventTrace, then forwards the clicked view to handleClick on the
 * TransactionDiscountFragment$2 instance captured at construction.
 */
package com.jalnovia.app.mvp.module.selfphone.discount;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class TransactionDiscountFragmentClickListener implements View.OnClickListener {
  private final TransactionDiscountFragment$2 fragment;

  TransactionDiscountFragmentClickListener(TransactionDiscountFragment$2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.handleClick(view);
  }
}
