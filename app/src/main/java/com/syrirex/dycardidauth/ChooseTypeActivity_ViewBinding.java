/*
 * Binds ChooseTypeActivity's two TextViews by id through ButterKnife's Utils, which fails if a
 * view is missing. unbind() nulls both fields and throws if it is called a second time.
 */
package com.syrirex.dycardidauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class ChooseTypeActivity_ViewBinding implements Unbinder {
  private ChooseTypeActivity target;

  @UiThread
  public ChooseTypeActivity_ViewBinding(ChooseTypeActivity target, View source) {
    this.target = target;

    target.ble = Utils.findRequiredViewAsType(source, R.id.j7, "field 'ble'", TextView.class);
    target.usb = Utils.findRequiredViewAsType(source, R.id.j8, "field 'usb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind() hit the exception above.
    this.target = null;

    target.ble = null;
    target.usb = null;
  }
}
