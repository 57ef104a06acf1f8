/*
 * Looks up GotoneSuccessKdFragment's tip text and bottom IvTvIvTvLayout by id with typed required
 * lookups, and sets both to null on unbind; a second unbind throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.framework.base.view.IvTvIvTvLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class GotoneSuccessKdFragment_ViewBinding implements Unbinder {
  private GotoneSuccessKdFragment target;

  @UiThread
  public GotoneSuccessKdFragment_ViewBinding(GotoneSuccessKdFragment target, View source) {
    this.target = target;

    // The two lookups are independent of each other, so their order does not matter.
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.a_d, "field 'tv_tip'", TextView.class);
    target.ly_bottom = Utils.findRequiredViewAsType(source, R.id.jv, "field 'ly_bottom'", IvTvIvTvLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GotoneSuccessKdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;
    target.ly_bottom = null;
  }
}
