/*
 * Records each click through EventTrace and then asks the login fragment to request an SMS code,
 * passing along the clicked view.
 */
package com.jalnovia.app.mvp.module.broadband.hemobile;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class HeMobileLoginSecondClickListener implements View.OnClickListener {
  private final HeMobileLoginFragment fragment;

  HeMobileLoginSecondClickListener(HeMobileLoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.requestSmsCode(view);
  }
}
