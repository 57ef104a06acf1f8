/*
 * Sends a click on the dialog's next view to ZwPackageDialogView.onNextClick after reporting it to
 * EventTrace.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

final class ZwPackageDialogClickListener implements android.view.View.OnClickListener {

  private final com.jalnovia.app.mvp.module.broadband.broadbandopen.ZwPackageDialogView owner;

  ZwPackageDialogClickListener(com.jalnovia.app.mvp.module.broadband.broadbandopen.ZwPackageDialogView owner) {
    this.owner = owner;
  }

  @java.lang.Override
  public void onClick(android.view.View view) {
    // Tracing runs before delegation, so it is recorded even if onNextClick throws.
    com.taltavik.agent.android.instrumentation.EventTrace.onClickEvent(view);
    owner.onNextClick(view);
  }
}
