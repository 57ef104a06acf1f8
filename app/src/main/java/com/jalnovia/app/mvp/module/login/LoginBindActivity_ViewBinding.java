/*
 * Binds the login-bind screen's views into the fields of a LoginBindActivity and later clears
 * them. The constructor looks up each view under the given source view, and unbind nulls the same
 * eight fields so the activity stops referencing those views.
 */
package com.jalnovia.app.mvp.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class LoginBindActivity_ViewBinding implements Unbinder {
  private LoginBindActivity target;

  @UiThread
  public LoginBindActivity_ViewBinding(LoginBindActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source view, or, for the typed lookups, if
    // the view is of another class. The quoted field name is used in that error message.
    target.bind_back = Utils.findRequiredViewAsType(source, R.id.m1, "field 'bind_back'", TextView.class);
    target.bind_header = Utils.findRequiredView(source, R.id.m3, "field 'bind_header'");
    target.ed_bind_name = Utils.findRequiredViewAsType(source, R.id.m4, "field 'ed_bind_name'", EditText.class);
    target.ed_bind_phone = Utils.findRequiredViewAsType(source, R.id.m6, "field 'ed_bind_phone'", EditText.class);
    target.ed_bind_sms = Utils.findRequiredViewAsType(source, R.id.m8, "field 'ed_bind_sms'", EditText.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.m_, "field 'btn_cancel'", Button.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.lt, "field 'btn_login'", Button.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.j5, "field 'tv_get_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginBindActivity target = this.target;
    // A second unbind call finds the target already null and throws, so each binding can be
    // unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bind_back = null;
    target.bind_header = null;
    target.ed_bind_name = null;
    target.ed_bind_phone = null;
    target.ed_bind_sms = null;
    target.btn_cancel = null;
    target.btn_login = null;
    target.tv_get_code = null;
  }
}
