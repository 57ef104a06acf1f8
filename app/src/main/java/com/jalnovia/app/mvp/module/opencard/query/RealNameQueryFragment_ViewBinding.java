/*
 * Binds RealNameQueryFragment's three view fields to views found by id in the source view, and
 * clears them again on unbind.
 */
package com.jalnovia.app.mvp.module.opencard.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class RealNameQueryFragment_ViewBinding implements Unbinder {
  private RealNameQueryFragment target;

  @UiThread
  public RealNameQueryFragment_ViewBinding(RealNameQueryFragment target, View source) {
    this.target = target;

    target.et_tel = Utils.findRequiredViewAsType(source, R.id.qr, "field 'et_tel'", EditText.class);
    target.tv_auth = Utils.findRequiredViewAsType(source, R.id.ajo, "field 'tv_auth'", TextView.class);
    target.ly_agreement = Utils.findRequiredViewAsType(source, R.id.lw, "field 'ly_agreement'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RealNameQueryFragment target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_tel = null;
    target.tv_auth = null;
    target.ly_agreement = null;
  }
}
