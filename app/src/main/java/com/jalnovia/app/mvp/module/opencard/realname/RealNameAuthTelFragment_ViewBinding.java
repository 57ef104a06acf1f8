/*
 * Binds RealNameAuthTelFragment's two input fields, two buttons and agreement row by id from the
 * source view. unbind clears them so the fragment no longer holds its views.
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

public class RealNameAuthTelFragment_ViewBinding implements Unbinder {
  private RealNameAuthTelFragment target;

  @UiThread
  public RealNameAuthTelFragment_ViewBinding(RealNameAuthTelFragment target, View source) {
    this.target = target;

    target.et_tel = Utils.findRequiredViewAsType(source, R.id.qr, "field 'et_tel'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.j4, "field 'et_password'", EditText.class);
    target.tv_check_tel = Utils.findRequiredViewAsType(source, R.id.ak5, "field 'tv_check_tel'", TextView.class);
    target.tv_auth = Utils.findRequiredViewAsType(source, R.id.ajo, "field 'tv_auth'", TextView.class);
    target.ly_agreement = Utils.findRequiredViewAsType(source, R.id.lw, "field 'ly_agreement'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // target is nulled first, so a second unbind throws instead of clearing the fields twice.
    RealNameAuthTelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_tel = null;
    target.et_password = null;
    target.tv_check_tel = null;
    target.tv_auth = null;
    target.ly_agreement = null;
  }
}
