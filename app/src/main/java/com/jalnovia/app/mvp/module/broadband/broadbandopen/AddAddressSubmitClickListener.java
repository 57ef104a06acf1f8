/*
 * Click handler that reports the tapped view to EventTrace, then passes the view to the fragment's
 * openAddressPicker. Its only state is that fragment.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class AddAddressSubmitClickListener implements View.OnClickListener {
  private final AddAddressVersonTwoFragment fragment;

  AddAddressSubmitClickListener(AddAddressVersonTwoFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    EventTrace.onClickEvent(view);

    this.fragment.openAddressPicker(view);

  }
}
