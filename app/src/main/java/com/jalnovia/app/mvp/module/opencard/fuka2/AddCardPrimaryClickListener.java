/*
 * Click listener that logs the click with EventTrace first and then forwards the view to the
 * fragment's onAddClick handler.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class AddCardPrimaryClickListener implements android.view.View.OnClickListener {
  private final FuKa2AddCardFragment fragment;

  AddCardPrimaryClickListener(FuKa2AddCardFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(android.view.View view) {
    EventTrace.onClickEvent(view);
    fragment.onAddClick(view);
  }
}
