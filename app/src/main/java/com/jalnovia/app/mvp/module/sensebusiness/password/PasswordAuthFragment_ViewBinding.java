/*
 * Binds PasswordAuthFragment's next button and phone field to views in the given root through
 * findRequiredViewAsType, which fails if an id is absent or the view has the wrong type. unbind
 * nulls both fields and may run only once.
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

public class PasswordAuthFragment_ViewBinding implements Unbinder {
  private PasswordAuthFragment target;

  @UiThread
  public PasswordAuthFragment_ViewBinding(PasswordAuthFragment target, View source) {
    this.target = target;

    target.tv_next = Utils.findRequiredViewAsType(source, R.id.agy, "field 'tv_next'", TextView.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.qr, "field 'et_tel'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordAuthFragment target = this.target;
    // target was nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_next = null;
    target.et_tel = null;
  }
}
