/*
 * Connects PasswordModifyFragment's annotated view fields to views found by id under the given
 * root, and clears them again on unbind. The constructor looks up each of the seven views and
 * casts it to the field's type, failing if one is missing. unbind nulls every field and the stored
 * target, so calling it a second time throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.account.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.main.view.SmsView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class PasswordModifyFragment_ViewBinding implements Unbinder {
  private PasswordModifyFragment target;

  @UiThread
  public PasswordModifyFragment_ViewBinding(PasswordModifyFragment target, View source) {
    this.target = target;

    target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.a5a, "field 'tv_tel'", TextView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.a3a, "field 'tv_submit'", TextView.class);
    target.smsView = Utils.findRequiredViewAsType(source, R.id.a3_, "field 'smsView'", SmsView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.j4, "field 'et_password'", EditText.class);
    target.et_password_2 = Utils.findRequiredViewAsType(source, R.id.agr, "field 'et_password_2'", EditText.class);
    target.et_auth_code = Utils.findRequiredViewAsType(source, R.id.a39, "field 'et_auth_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordModifyFragment target = this.target;
    // Clearing target first makes unbind one-shot, and nulling the fields leaves the fragment
    // holding no views after teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_result = null;
    target.tv_tel = null;
    target.tv_submit = null;
    target.smsView = null;
    target.et_password = null;
    target.et_password_2 = null;
    target.et_auth_code = null;
  }
}
