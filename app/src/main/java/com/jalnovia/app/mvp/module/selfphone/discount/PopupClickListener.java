/*
 * Reports each click to EventTrace, then passes both the PopupWindow given at construction and the
 * clicked view to handlePopupClick on the captured TransactionDiscountFragment$2.
 */
package com.jalnovia.app.mvp.module.selfphone.discount;

import android.view.View;
import android.widget.PopupWindow;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class PopupClickListener implements View.OnClickListener {
  private final TransactionDiscountFragment$2 fragment;

  private final PopupWindow popupWindow;

  PopupClickListener(TransactionDiscountFragment$2 fragment, PopupWindow popupWindow) {
    this.fragment = fragment;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.handlePopupClick(popupWindow, view);
  }
}
