/*
 * Binds the two radio buttons of the single/batch choice screen into the fragment's fields by
 * resource id, and nulls them on unbind(). A second unbind() throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.selfphone.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class SelfPhoneRegisterFragment_ViewBinding implements Unbinder {
  private SelfPhoneRegisterFragment target;

  @UiThread
  public SelfPhoneRegisterFragment_ViewBinding(SelfPhoneRegisterFragment target, View source) {
    this.target = target;

    target.radio_single = Utils.findRequiredViewAsType(source, R.id.a67, "field 'radio_single'", RadioButton.class);
    target.radio_batch = Utils.findRequiredViewAsType(source, R.id.a68, "field 'radio_batch'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfPhoneRegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio_single = null;
    target.radio_batch = null;
  }
}
