/*
 * Binds PasswordSubmitFragment's next button, two password fields and remark field to views in the
 * given root through findRequiredViewAsType, which fails if an id is missing or the view has a
 * different type. unbind clears the four view fields and drops the target.
 */
package com.jalnovia.app.mvp.module.sensebusiness.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class PasswordSubmitFragment_ViewBinding implements Unbinder {
  private PasswordSubmitFragment target;

  @UiThread
  public PasswordSubmitFragment_ViewBinding(PasswordSubmitFragment target, View source) {
    this.target = target;

    target.tv_next = Utils.findRequiredViewAsType(source, R.id.agy, "field 'tv_next'", TextView.class);
    target.et_psw_new = Utils.findRequiredViewAsType(source, R.id.aj_, "field 'et_psw_new'", EditText.class);
    target.et_psw_confirm = Utils.findRequiredViewAsType(source, R.id.aja, "field 'et_psw_confirm'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.abm, "field 'et_remark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordSubmitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what lets a repeated unbind be detected and
    // throw.
    this.target = null;

    target.tv_next = null;
    target.et_psw_new = null;
    target.et_psw_confirm = null;
    target.et_remark = null;
  }
}
