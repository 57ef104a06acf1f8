/*
 * Binds the two tab views of GoToneChooseNum1 by id and releases them in unbind, which throws if
 * called a second time.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class GoToneChooseNum1_ViewBinding implements Unbinder {
  private GoToneChooseNum1 target;

  @UiThread
  public GoToneChooseNum1_ViewBinding(GoToneChooseNum1 target, View source) {
    this.target = target;

    // a_m and a_n are also the ids that the tab click handler switches on, so tab_left takes the
    // a_m branch and tab_right the a_n branch.
    target.tab_left = Utils.findRequiredViewAsType(source, R.id.a_m, "field 'tab_left'", TextView.class);
    target.tab_right = Utils.findRequiredViewAsType(source, R.id.a_n, "field 'tab_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoToneChooseNum1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_left = null;
    target.tab_right = null;
  }
}
