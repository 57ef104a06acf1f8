/*
 * Click listener bound to one input holder: it logs the click through EventTrace, then calls the
 * fragment's onCodeClick with that holder and the view.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class AuthenticationClickListener implements android.view.View.OnClickListener {
  private final FuKa2AuthenticationFragment fragment;

  /**
   * Fixed at construction, so each listener instance always acts on the same input row.
   */
  private final app.framework.base.viewholder.ImageTextEditHolder info;

  AuthenticationClickListener(FuKa2AuthenticationFragment fragment,
      app.framework.base.viewholder.ImageTextEditHolder info) {
    this.fragment = fragment;
    this.info = info;
  }

  @Override
  public void onClick(android.view.View view) {
    EventTrace.onClickEvent(view);
    fragment.onCodeClick(info, view);
  }
}
