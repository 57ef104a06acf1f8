/*
 * Assigns `RealNameTipFragment`'s `@BindView` fields from the inflated view and clears them again
 * on `unbind`. Each id must exist in the layout with the declared widget type.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class RealNameTipFragment_ViewBinding implements Unbinder {
  private RealNameTipFragment target;

  @UiThread
  public RealNameTipFragment_ViewBinding(RealNameTipFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails when the id is missing or the view has a different type,
    // naming the field in the error message.
    target.ly_tip = Utils.findRequiredViewAsType(source, R.id.a8i, "field 'ly_tip'", LinearLayout.class);
    target.ly_manual = Utils.findRequiredViewAsType(source, R.id.ak6, "field 'ly_manual'", LinearLayout.class);
    target.tv_tip_title = Utils.findRequiredViewAsType(source, R.id.xw, "field 'tv_tip_title'", TextView.class);
    target.tv_tip_detail = Utils.findRequiredViewAsType(source, R.id.xx, "field 'tv_tip_detail'", TextView.class);

    target.tv_top = Utils.findRequiredViewAsType(source, R.id.xz, "field 'tv_top'", TextView.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.y0, "field 'tv_bottom'", TextView.class);

    target.iv_error_log = Utils.findRequiredViewAsType(source, R.id.xy, "field 'iv_error_log'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameTipFragment target = this.target;
    // A second `unbind` throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_tip = null;
    target.ly_manual = null;
    target.tv_tip_title = null;
    target.tv_tip_detail = null;
    target.tv_top = null;
    target.tv_bottom = null;

    target.iv_error_log = null;
  }
}
