/*
 * Back-button listener that logs the click through EventTrace and then calls the welcome
 * activity's onBackClick, which finishes it.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class WelcomeBackClickListener implements android.view.View.OnClickListener {
  private final FuKa2WelcomeActivity activity;

  WelcomeBackClickListener(FuKa2WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(android.view.View view) {
    EventTrace.onClickEvent(view);
    activity.onBackClick(view);
  }
}
