/*
 * Butter Knife binding for LoginActivity. The constructor resolves each of the fifteen annotated
 * views from the root view by id and stores it in the matching activity field. unbind clears all
 * of them and the activity reference, so it can run successfully only once.
 */
package com.jalnovia.app.mvp.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has a different type; the
    // quoted field name only labels that error.
    target.et_account = Utils.findRequiredViewAsType(source, R.id.j3, "field 'et_account'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.j4, "field 'et_password'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.lt, "field 'btn_login'", Button.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.j5, "field 'tv_get_code'", TextView.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.ls, "field 'tv_reset'", TextView.class);
    target.ly_password_type = Utils.findRequiredViewAsType(source, R.id.lp, "field 'ly_password_type'", RadioGroup.class);
    target.rb_password = Utils.findRequiredViewAsType(source, R.id.lq, "field 'rb_password'", RadioButton.class);
    target.rb_code = Utils.findRequiredViewAsType(source, R.id.lr, "field 'rb_code'", RadioButton.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.lz, "field 'tv_version'", TextView.class);
    target.tv_sub_version = Utils.findRequiredViewAsType(source, R.id.m0, "field 'tv_sub_version'", TextView.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.ln, "field 'iv_logo'", ImageView.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.lu, "field 'tv_register'", TextView.class);
    target.ly_agreement = Utils.findRequiredViewAsType(source, R.id.lw, "field 'ly_agreement'", LinearLayout.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.lx, "field 'cb_agreement'", CheckBox.class);
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.ly, "field 'tv_agreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The reference is read and cleared before any field is touched, so a repeated unbind fails
    // fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field of the activity is null, so any view access from the activity
    // past unbind would fail.
    target.et_account = null;
    target.et_password = null;
    target.btn_login = null;
    target.tv_get_code = null;
    target.tv_reset = null;
    target.ly_password_type = null;
    target.rb_password = null;
    target.rb_code = null;
    target.tv_version = null;
    target.tv_sub_version = null;
    target.iv_logo = null;
    target.tv_register = null;
    target.ly_agreement = null;
    target.cb_agreement = null;
    target.tv_agreement = null;
  }
}
