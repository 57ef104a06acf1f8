/*
 * Wires IotAcquireImsiFragment's six view fields to views found by id in source, and clears them
 * in unbind. Each findRequiredViewAsType call fails at once when a view is missing or has another
 * type, so the layout must contain ids ae0 through ae5 with the declared classes. After unbind the
 * fields are null, so the fragment must not use them. A second unbind finds target null and throws
 * IllegalStateException.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class IotAcquireImsiFragment_ViewBinding implements Unbinder {
  private IotAcquireImsiFragment target;

  @UiThread
  public IotAcquireImsiFragment_ViewBinding(IotAcquireImsiFragment target, View source) {
    this.target = target;

    target.mSelectedNum = Utils.findRequiredViewAsType(source, R.id.ae0, "field 'mSelectedNum'", TextView.class);
    target.mSimInput = Utils.findRequiredViewAsType(source, R.id.ae1, "field 'mSimInput'", EditText.class);
    target.mCheckImsiBtn = Utils.findRequiredViewAsType(source, R.id.ae2, "field 'mCheckImsiBtn'", TextView.class);
    target.mImsiInput = Utils.findRequiredViewAsType(source, R.id.ae3, "field 'mImsiInput'", TextView.class);
    target.mCheckResult = Utils.findRequiredViewAsType(source, R.id.ae4, "field 'mCheckResult'", RelativeLayout.class);
    target.mGoNextBtn = Utils.findRequiredViewAsType(source, R.id.ae5, "field 'mGoNextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IotAcquireImsiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks this binding as released for any later unbind call.
    this.target = null;

    target.mSelectedNum = null;
    target.mSimInput = null;
    target.mCheckImsiBtn = null;
    target.mImsiInput = null;
    target.mCheckResult = null;
    target.mGoNextBtn = null;
  }
}
