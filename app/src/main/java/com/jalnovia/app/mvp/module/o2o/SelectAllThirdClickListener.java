/*
 * Click listener for the type 2 toolbar button: records the click with EventTrace.onClickEvent,
 * then calls onToggleSelectAllThird on the held O2OConfigToobarFragment to toggle selection.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class SelectAllThirdClickListener implements View.OnClickListener {
  private final O2OConfigToobarFragment toolbarFragment;

  SelectAllThirdClickListener(O2OConfigToobarFragment toolbarFragment) {
    this.toolbarFragment = toolbarFragment;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    toolbarFragment.onToggleSelectAllThird(view);
  }
}
