/*
 * Forwards each click on the SIM number field to SimImsiFragment.onSimFieldClick, after first
 * reporting it to EventTrace.
 */
package com.jalnovia.app.mvp.module.sensebusiness.sim;

import android.view.View;

import com.taltavik.agent.android.instrumentation.EventTrace;

final class ImsiClickListener  implements View.OnClickListener {
  private final SimImsiFragment target;

  ImsiClickListener(SimImsiFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    EventTrace.onClickEvent(view);

    target.onSimFieldClick(view);
  }
}
