/*
 * Click listener that logs the click through EventTrace, then passes its stored
 * ImageTextEditHolder and the clicked view to FuKa2AddCardFragment.clearField.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class AddCardBindClickListener implements android.view.View.OnClickListener {
  private final app.framework.base.viewholder.ImageTextEditHolder info;

  AddCardBindClickListener(app.framework.base.viewholder.ImageTextEditHolder info) {
    this.info = info;
  }

  @Override
  public void onClick(android.view.View view) {
    EventTrace.onClickEvent(view);
    FuKa2AddCardFragment.clearField(info, view);
  }
}
