/*
 * Looks up the six views FillInfoFragment uses by id, stores them in its fields, and clears those
 * fields on unbind.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class FillInfoFragment_ViewBinding implements Unbinder {
  private FillInfoFragment target;

  @UiThread
  public FillInfoFragment_ViewBinding(FillInfoFragment target, View source) {
    this.target = target;

    target.address_line = Utils.findRequiredView(source, R.id.a10, "field 'address_line'");
    target.phone_line = Utils.findRequiredView(source, R.id.a11, "field 'phone_line'");
    target.et_code = Utils.findRequiredViewAsType(source, R.id.a12, "field 'et_code'", EditText.class);
    target.tv_reflesh = Utils.findRequiredViewAsType(source, R.id.a13, "field 'tv_reflesh'", TextView.class);
    target.go_next = Utils.findRequiredViewAsType(source, R.id.a14, "field 'go_next'", Button.class);
    target.tv_single_bb = Utils.findRequiredViewAsType(source, R.id.a15, "field 'tv_single_bb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so a second unbind throws rather than running twice; afterwards
    // the fragment's view fields are null and must not be used.
    FillInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address_line = null;
    target.phone_line = null;
    target.et_code = null;
    target.tv_reflesh = null;
    target.go_next = null;
    target.tv_single_bb = null;
  }
}
