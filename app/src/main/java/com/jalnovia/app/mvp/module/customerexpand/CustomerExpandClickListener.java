/*
 * Click handler for the record fragment: each click is first reported to EventTrace.onClickEvent
 * and then passed to the fragment's handleClick, which dispatches on the view id.
 */
package com.jalnovia.app.mvp.module.customerexpand;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class CustomerExpandClickListener implements View.OnClickListener {
  private final CustomerExpandRecordFragment fragment;

  CustomerExpandClickListener(CustomerExpandRecordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    EventTrace.onClickEvent(v);
    fragment.handleClick(v);
  }
}
