/*
 * Connects BroadBandUpdatePhoneLoginFragment to its layout. The constructor looks up the views
 * with ids zl, zm and zn in the source view and stores them in the fragment's fields, and unbind
 * clears those fields again. Each binding object serves one target and can be unbound only once.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandupdate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class BroadBandUpdatePhoneLoginFragment_ViewBinding implements Unbinder {
  private BroadBandUpdatePhoneLoginFragment target;

  @UiThread
  public BroadBandUpdatePhoneLoginFragment_ViewBinding(BroadBandUpdatePhoneLoginFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws if source has no view with this id, and its error message names the
    // field.
    target.phone_view = Utils.findRequiredView(source, R.id.zl, "field 'phone_view'");
    target.code_view = Utils.findRequiredView(source, R.id.zm, "field 'code_view'");
    target.button = Utils.findRequiredViewAsType(source, R.id.zn, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadBandUpdatePhoneLoginFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_view = null;
    target.code_view = null;
    target.button = null;
  }
}
