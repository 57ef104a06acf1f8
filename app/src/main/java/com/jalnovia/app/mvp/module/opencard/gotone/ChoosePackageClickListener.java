/*
 * Forwards each click to the owning GoToneChoosePackage3's confirmPackage, after first recording
 * the click through EventTrace.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class ChoosePackageClickListener implements View.OnClickListener {
  private final GoToneChoosePackage3 owner;

  ChoosePackageClickListener(GoToneChoosePackage3 owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    owner.confirmPackage(view);
  }
}
