/*
 * Binds the two tab labels and two underline views of BroadBandMoveLoginFragment by id, and unbind
 * nulls them. A missing id throws at bind time, and a second unbind throws because target is
 * already null.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandmove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class BroadBandMoveLoginFragment_ViewBinding implements Unbinder {
  private BroadBandMoveLoginFragment target;

  @UiThread
  public BroadBandMoveLoginFragment_ViewBinding(BroadBandMoveLoginFragment target, View source) {
    this.target = target;

    target.tab_tv_l = Utils.findRequiredViewAsType(source, R.id.agc, "field 'tab_tv_l'", TextView.class);
    target.tab_tv_r = Utils.findRequiredViewAsType(source, R.id.age, "field 'tab_tv_r'", TextView.class);
    // The underline views only have their visibility changed, so they stay plain View without a
    // typed cast.
    target.view_l = Utils.findRequiredView(source, R.id.agf, "field 'view_l'");
    target.view_r = Utils.findRequiredView(source, R.id.agg, "field 'view_r'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadBandMoveLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_tv_l = null;
    target.tab_tv_r = null;
    target.view_l = null;
    target.view_r = null;
  }
}
