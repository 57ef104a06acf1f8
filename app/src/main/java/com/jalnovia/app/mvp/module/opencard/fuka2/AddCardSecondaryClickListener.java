/*
 * Click listener that logs the click with EventTrace first and then forwards the view to the
 * fragment's onConfirmClick handler.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class AddCardSecondaryClickListener implements android.view.View.OnClickListener {
  private final FuKa2AddCardFragment fragment;

  AddCardSecondaryClickListener(FuKa2AddCardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(android.view.View view) {
    EventTrace.onClickEvent(view);
    fragment.onConfirmClick(view);
  }
}
