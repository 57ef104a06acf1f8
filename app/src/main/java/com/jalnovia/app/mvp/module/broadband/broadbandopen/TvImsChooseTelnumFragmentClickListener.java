/*
 * Sends a click on the fragment's next view to TvImsChooseTelnumFragment.onNextClick after
 * reporting it to EventTrace.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

final class TvImsChooseTelnumFragmentClickListener implements android.view.View.OnClickListener {

  private final com.jalnovia.app.mvp.module.broadband.broadbandopen.TvImsChooseTelnumFragment owner;

  TvImsChooseTelnumFragmentClickListener(com.jalnovia.app.mvp.module.broadband.broadbandopen.TvImsChooseTelnumFragment owner) {
    this.owner = owner;
  }

  @java.lang.Override
  public void onClick(android.view.View view) {
    // Tracing runs before delegation, so the click is recorded even if onNextClick throws.
    com.taltavik.agent.android.instrumentation.EventTrace.onClickEvent(view);
    owner.onNextClick(view);
  }
}
