/*
 * Forwards each click on its view to the login fragment's onVerifyClick, after first passing the
 * clicked view to EventTrace.onClickEvent; the fragment is fixed at construction.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandtvandims;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class LoginSecondaryClickListener implements View.OnClickListener {
  private final KDAddTvImsLoginFragment fragment;

  LoginSecondaryClickListener(KDAddTvImsLoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.onVerifyClick(view);
  }
}
