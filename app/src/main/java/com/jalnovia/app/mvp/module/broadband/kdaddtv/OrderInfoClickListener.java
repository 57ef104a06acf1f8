/*
 * Forwards each click to KDAddTvOrderInfoFragment.onSubmitClick after reporting it to EventTrace,
 * holding the fragment for as long as the listener lives.
 */
package com.jalnovia.app.mvp.module.broadband.kdaddtv;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class OrderInfoClickListener implements View.OnClickListener {

  private final KDAddTvOrderInfoFragment orderInfoFragment;

  OrderInfoClickListener(KDAddTvOrderInfoFragment orderInfoFragment) {
    this.orderInfoFragment = orderInfoFragment;
  }

  @Override
  public void onClick(View v) {
    EventTrace.onClickEvent(v);
    orderInfoFragment.onSubmitClick(v);
  }

}
