/*
 * Click handler that reports the tapped view to EventTrace, then passes the view to the fragment's
 * onNewAddressClick. Its only state is that fragment.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class AddressMarkClickListener implements View.OnClickListener {
  private final AddressMarkContentFragment fragment;

  AddressMarkClickListener(AddressMarkContentFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    EventTrace.onClickEvent(view);

    this.fragment.onNewAddressClick(view);

  }
}
