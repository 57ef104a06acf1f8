/*
 * Binds KDAddTvImsLoginFragment's three view fields to its layout and clears them again through
 * ButterKnife's Unbinder contract.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandtvandims;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class KDAddTvImsLoginFragment_ViewBinding implements Unbinder {
  private KDAddTvImsLoginFragment target;

  @UiThread
  public KDAddTvImsLoginFragment_ViewBinding(KDAddTvImsLoginFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout.
    target.phone_view = Utils.findRequiredView(source, R.id.zl, "field 'phone_view'");
    target.code_view = Utils.findRequiredView(source, R.id.zm, "field 'code_view'");
    target.button = Utils.findRequiredViewAsType(source, R.id.zn, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KDAddTvImsLoginFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_view = null;
    target.code_view = null;
    target.button = null;
  }
}
