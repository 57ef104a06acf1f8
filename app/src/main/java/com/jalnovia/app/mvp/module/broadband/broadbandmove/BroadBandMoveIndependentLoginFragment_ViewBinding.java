/*
 * Binds the six view fields of BroadBandMoveIndependentLoginFragment to a source view by id and
 * clears them again in unbind. Each lookup throws if its id is missing, and a second unbind throws
 * because the target is already null.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandmove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class BroadBandMoveIndependentLoginFragment_ViewBinding implements Unbinder {
  private BroadBandMoveIndependentLoginFragment target;

  @UiThread
  public BroadBandMoveIndependentLoginFragment_ViewBinding(BroadBandMoveIndependentLoginFragment target,
      View source) {
    this.target = target;

    // account_view and pwd_view stay untyped View, since the fragment wraps them in
    // ImageTextEditHolder rows rather than using them directly.
    target.account_view = Utils.findRequiredView(source, R.id.z2, "field 'account_view'");
    target.pwd_view = Utils.findRequiredView(source, R.id.z3, "field 'pwd_view'");
    target.button = Utils.findRequiredViewAsType(source, R.id.z9, "field 'button'", Button.class);
    target.code_iv = Utils.findRequiredViewAsType(source, R.id.z6, "field 'code_iv'", ImageView.class);
    target.reflesh_iv = Utils.findRequiredViewAsType(source, R.id.z7, "field 'reflesh_iv'", ImageView.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.z5, "field 'code_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadBandMoveIndependentLoginFragment target = this.target;
    // Guards against a double unbind; the target is cleared first, so the fragment is no longer
    // reachable from here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_view = null;
    target.pwd_view = null;
    target.button = null;
    target.code_iv = null;
    target.reflesh_iv = null;
    target.code_et = null;
  }
}
