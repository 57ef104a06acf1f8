/*
 * Connects the five view fields of ConfirmFragment to their views in the fragment's layout by id,
 * and clears them on unbind. Each lookup requires the view to be present with the stated type. A
 * layout missing one of these ids therefore fails when binding, not later when the field is used.
 */
package com.jalnovia.app.mvp.module.sensebusiness.confirm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.main.view.SmsView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class ConfirmFragment_ViewBinding implements Unbinder {
  private ConfirmFragment target;

  @UiThread
  public ConfirmFragment_ViewBinding(ConfirmFragment target, View source) {
    this.target = target;

    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.a3a, "field 'tv_submit'", TextView.class);
    target.smsView = Utils.findRequiredViewAsType(source, R.id.a3_, "field 'smsView'", SmsView.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.qr, "field 'et_tel'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.j4, "field 'et_password'", EditText.class);
    target.et_auth_code = Utils.findRequiredViewAsType(source, R.id.a39, "field 'et_auth_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmFragment target = this.target;
    // A binding is single-use. The target is cleared here, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_submit = null;
    target.smsView = null;
    target.et_tel = null;
    target.et_password = null;
    target.et_auth_code = null;
  }
}
