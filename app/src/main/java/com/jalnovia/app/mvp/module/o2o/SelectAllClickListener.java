/*
 * Click listener for the type 4 toolbar button: records the click with EventTrace.onClickEvent,
 * then lets onToggleSelectAll flip between selectAll and clearSelection.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class SelectAllClickListener implements View.OnClickListener {
  private final O2OConfigToobarFragment toolbarFragment;

  SelectAllClickListener(O2OConfigToobarFragment toolbarFragment) {
    this.toolbarFragment = toolbarFragment;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);
    toolbarFragment.onToggleSelectAll(view);
  }
}
