/*
 * Finds the phone field and confirm button of ShoppingGuideNumberFragment in the root view,
 * checking that each exists and has the field's type, and assigns them; unbind clears both fields.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class ShoppingGuideNumberFragment_ViewBinding implements Unbinder {
  private ShoppingGuideNumberFragment target;

  @UiThread
  public ShoppingGuideNumberFragment_ViewBinding(ShoppingGuideNumberFragment target, View source) {
    this.target = target;

    target.editText_tel = Utils.findRequiredViewAsType(source, R.id.a3u, "field 'editText_tel'", EditText.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.a3v, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingGuideNumberFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText_tel = null;
    target.button = null;
  }
}
