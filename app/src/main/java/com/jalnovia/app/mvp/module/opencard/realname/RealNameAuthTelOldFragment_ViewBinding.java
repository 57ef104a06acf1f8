/*
 * Binds RealNameAuthTelOldFragment's phone field, auth button and agreement row by id from the
 * source view, and unbind sets them back to null.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class RealNameAuthTelOldFragment_ViewBinding implements Unbinder {
  private RealNameAuthTelOldFragment target;

  @UiThread
  public RealNameAuthTelOldFragment_ViewBinding(RealNameAuthTelOldFragment target, View source) {
    this.target = target;

    target.et_tel = Utils.findRequiredViewAsType(source, R.id.qr, "field 'et_tel'", EditText.class);
    target.tv_auth = Utils.findRequiredViewAsType(source, R.id.ajo, "field 'tv_auth'", TextView.class);
    target.ly_agreement = Utils.findRequiredViewAsType(source, R.id.lw, "field 'ly_agreement'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RealNameAuthTelOldFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_tel = null;
    target.tv_auth = null;
    target.ly_agreement = null;
  }
}
