/*
 * Binds ly_bottom, xRecyclerView and tv_null of FukaDiscountFragment by id and clears them on
 * unbind, which may run only once.
 */
package com.jalnovia.app.mvp.module.opencard.fuka;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.framework.base.view.IvTvIvTvLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class FukaDiscountFragment_ViewBinding implements Unbinder {
  private FukaDiscountFragment target;

  @UiThread
  public FukaDiscountFragment_ViewBinding(FukaDiscountFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or the view under it has another
    // type.
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.a_c, "field 'tv_null'", TextView.class);
    target.ly_bottom = Utils.findRequiredViewAsType(source, R.id.jv, "field 'ly_bottom'", IvTvIvTvLayout.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is nulled first, so a second unbind throws IllegalStateException instead of clearing
    // again.
    FukaDiscountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_null = null;
    target.ly_bottom = null;
    target.xRecyclerView = null;
  }
}
