/*
 * Binds UsbtoothLeActivity's status TextView and log EditText by id through ButterKnife's Utils.
 * unbind() nulls both fields and throws IllegalStateException on a second call.
 */
package com.syrirex.dycardidauth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class UsbtoothLeActivity_ViewBinding implements Unbinder {
  private UsbtoothLeActivity target;

  @UiThread
  public UsbtoothLeActivity_ViewBinding(UsbtoothLeActivity target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.ny, "field 'textView'", TextView.class);
    target.record = Utils.findRequiredViewAsType(source, R.id.nx, "field 'record'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsbtoothLeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind() fail.
    this.target = null;

    target.textView = null;
    target.record = null;
  }
}
