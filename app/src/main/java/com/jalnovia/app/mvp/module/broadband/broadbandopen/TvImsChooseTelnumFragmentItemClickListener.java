/*
 * Forwards a click on one number row to the owning TvImsChooseTelnumFragment$1, passing the
 * QueryParam captured when the row's listener was built along with the tapped view.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

final class TvImsChooseTelnumFragmentItemClickListener implements android.view.View.OnClickListener {

  private final com.jalnovia.app.mvp.module.broadband.broadbandopen.TvImsChooseTelnumFragment$1 owner;

  /**
   * Fixed per row, so each click identifies its own item.
   */
  private final com.jalnovia.app.mvp.model.bean.QueryParam item;

  TvImsChooseTelnumFragmentItemClickListener(com.jalnovia.app.mvp.module.broadband.broadbandopen.TvImsChooseTelnumFragment$1 owner, com.jalnovia.app.mvp.model.bean.QueryParam item) {
    this.owner = owner;
    this.item = item;
  }

  @java.lang.Override
  public void onClick(android.view.View view) {
    // Tracing runs first, so it happens even if onItemClick throws.
    com.taltavik.agent.android.instrumentation.EventTrace.onClickEvent(view);
    owner.onItemClick(item, view);
  }
}
