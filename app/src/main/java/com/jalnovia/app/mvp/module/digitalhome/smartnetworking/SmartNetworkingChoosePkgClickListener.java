/*
 * Click handler that first reports the clicked view to EventTrace and then hands the same view to
 * the fragment's onSubmitClick, so tracking runs before the fragment's handling.
 */
package com.jalnovia.app.mvp.module.digitalhome.smartnetworking;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class SmartNetworkingChoosePkgClickListener implements View.OnClickListener {
  private final SmartNetworkingChoosePkgFragment fragment;

  SmartNetworkingChoosePkgClickListener(SmartNetworkingChoosePkgFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    fragment.onSubmitClick(view);
  }
}
