/*
 * Click listener tied to one input holder: it logs the click through EventTrace, then calls the
 * fragment's onNextClicked with that holder and the clicked view.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class RealNameClickListener implements android.view.View.OnClickListener {
  private final FuKa2IsRealNameFragment fragment;

  private final app.framework.base.viewholder.ImageTextEditHolder info;

  RealNameClickListener(FuKa2IsRealNameFragment fragment,
      app.framework.base.viewholder.ImageTextEditHolder info) {
    this.fragment = fragment;
    this.info = info;
  }

  @Override
  public void onClick(android.view.View view) {
    EventTrace.onClickEvent(view);
    fragment.onNextClicked(info, view);
  }
}
