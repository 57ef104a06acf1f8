/*
 * Connects a BaseTipFragment's five view fields (two tip texts, top and bottom texts and an image)
 * to views in the given layout, then detaches them again. The constructor needs the inflated
 * layout, and unbind sets the fields to null so the fragment no longer holds those views.
 */
package com.jalnovia.app.mvp.module.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class BaseTipFragment_ViewBinding implements Unbinder {
  private BaseTipFragment target;

  @UiThread
  public BaseTipFragment_ViewBinding(BaseTipFragment target, View source) {
    this.target = target;

    target.tv_tip_title = Utils.findRequiredViewAsType(source, R.id.xw, "field 'tv_tip_title'", TextView.class);
    target.tv_tip_detail = Utils.findRequiredViewAsType(source, R.id.xx, "field 'tv_tip_detail'", TextView.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.y0, "field 'tv_bottom'", TextView.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.xz, "field 'tv_top'", TextView.class);
    target.iv_error_log = Utils.findRequiredViewAsType(source, R.id.xy, "field 'iv_error_log'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTipFragment target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip_title = null;
    target.tv_tip_detail = null;
    target.tv_bottom = null;
    target.tv_top = null;
    target.iv_error_log = null;
  }
}
