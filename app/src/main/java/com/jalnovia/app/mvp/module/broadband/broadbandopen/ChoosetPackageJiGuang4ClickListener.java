/*
 * Forwards a click on one package row to the owning ChoosetPackageJiGuang$4, handing over the
 * QueryParam fixed when the listener was built together with the tapped view.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

final class ChoosetPackageJiGuang4ClickListener implements android.view.View.OnClickListener {

  private final com.jalnovia.app.mvp.module.broadband.broadbandopen.ChoosetPackageJiGuang$4 owner;

  private final com.jalnovia.app.mvp.model.bean.QueryParam item;

  ChoosetPackageJiGuang4ClickListener(com.jalnovia.app.mvp.module.broadband.broadbandopen.ChoosetPackageJiGuang$4 owner, com.jalnovia.app.mvp.model.bean.QueryParam item) {
    this.owner = owner;
    this.item = item;
  }

  @java.lang.Override
  public void onClick(android.view.View view) {
    // Tracing runs first, so the click is reported even if onItemClick later throws.
    com.taltavik.agent.android.instrumentation.EventTrace.onClickEvent(view);
    owner.onItemClick(item, view);
  }
}
