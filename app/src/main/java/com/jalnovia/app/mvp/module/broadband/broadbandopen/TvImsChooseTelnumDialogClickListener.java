/*
 * Sends a click on the dialog's submit view to TvImsChooseTelnumDialogView.onSubmitClick after
 * reporting it to EventTrace.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

final class TvImsChooseTelnumDialogClickListener implements android.view.View.OnClickListener {

  private final com.jalnovia.app.mvp.module.broadband.broadbandopen.TvImsChooseTelnumDialogView owner;

  TvImsChooseTelnumDialogClickListener(com.jalnovia.app.mvp.module.broadband.broadbandopen.TvImsChooseTelnumDialogView owner) {
    this.owner = owner;
  }

  @java.lang.Override
  public void onClick(android.view.View view) {
    // Tracing runs before delegation, so the click is recorded even if onSubmitClick throws.
    com.taltavik.agent.android.instrumentation.EventTrace.onClickEvent(view);
    owner.onSubmitClick(view);
  }
}
