/*
 * Click listener holding two input holders: after logging the click through EventTrace it calls
 * the fragment's onLoginClick with both holders in constructor order, then the view.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class AuthenticationPairClickListener implements android.view.View.OnClickListener {
  private final FuKa2AuthenticationFragment fragment;

  private final app.framework.base.viewholder.ImageTextEditHolder info;

  /**
   * Passed as the second argument to onLoginClick, so swapping constructor arguments swaps the
   * fields the fragment reads.
   */
  private final app.framework.base.viewholder.ImageTextEditHolder secondInfo;

  AuthenticationPairClickListener(FuKa2AuthenticationFragment fragment,
      app.framework.base.viewholder.ImageTextEditHolder info,
      app.framework.base.viewholder.ImageTextEditHolder secondInfo) {
    this.fragment = fragment;
    this.info = info;
    this.secondInfo = secondInfo;
  }

  @Override
  public void onClick(android.view.View view) {
    EventTrace.onClickEvent(view);
    fragment.onLoginClick(info, secondInfo, view);
  }
}
