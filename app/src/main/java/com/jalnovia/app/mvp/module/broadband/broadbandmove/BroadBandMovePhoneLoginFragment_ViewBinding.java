/*
 * Binds phone_view, code_view and button of BroadBandMovePhoneLoginFragment by id and nulls them
 * in unbind. A missing id throws during binding, and calling unbind twice throws.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandmove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class BroadBandMovePhoneLoginFragment_ViewBinding implements Unbinder {
  private BroadBandMovePhoneLoginFragment target;

  @UiThread
  public BroadBandMovePhoneLoginFragment_ViewBinding(BroadBandMovePhoneLoginFragment target,
      View source) {
    this.target = target;

    // The two row views stay untyped because the fragment wraps them in holder objects.
    target.phone_view = Utils.findRequiredView(source, R.id.zl, "field 'phone_view'");
    target.code_view = Utils.findRequiredView(source, R.id.zm, "field 'code_view'");
    target.button = Utils.findRequiredViewAsType(source, R.id.zn, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadBandMovePhoneLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_view = null;
    target.code_view = null;
    target.button = null;
  }
}
