/*
 * Binds tv_top, tv_bottom and tv_tip_detail of FukaSuccessFragment by id and clears them on
 * unbind, which may run only once.
 */
package com.jalnovia.app.mvp.module.opencard.fuka;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class FukaSuccessFragment_ViewBinding implements Unbinder {
  private FukaSuccessFragment target;

  @UiThread
  public FukaSuccessFragment_ViewBinding(FukaSuccessFragment target, View source) {
    this.target = target;

    // A lookup fails at bind time if its id is missing from the layout or the view is not a
    // TextView.
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.xz, "field 'tv_top'", TextView.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.y0, "field 'tv_bottom'", TextView.class);
    target.tv_tip_detail = Utils.findRequiredViewAsType(source, R.id.xx, "field 'tv_tip_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    FukaSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top = null;
    target.tv_bottom = null;
    target.tv_tip_detail = null;
  }
}
