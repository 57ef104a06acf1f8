/*
 * Looks up the four TextViews of ShoppingGuideCertFragment (device button, device settings,
 * message and default device label) in the inflated view by resource id. A missing or wrongly
 * typed view throws straight away, naming the field. unbind sets all four fields back to null and
 * drops the target so the fragment is no longer referenced.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class ShoppingGuideCertFragment_ViewBinding implements Unbinder {
  private ShoppingGuideCertFragment target;

  @UiThread
  public ShoppingGuideCertFragment_ViewBinding(ShoppingGuideCertFragment target, View source) {
    this.target = target;

    target.tv_device = Utils.findRequiredViewAsType(source, R.id.a3w, "field 'tv_device'", TextView.class);
    target.tv_device_set = Utils.findRequiredViewAsType(source, R.id.a40, "field 'tv_device_set'", TextView.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.a3x, "field 'tv_msg'", TextView.class);
    target.tv_default_device_name = Utils.findRequiredViewAsType(source, R.id.a3z, "field 'tv_default_device_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingGuideCertFragment target = this.target;
    // Because target is nulled on the first call, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_device = null;
    target.tv_device_set = null;
    target.tv_msg = null;
    target.tv_default_device_name = null;
  }
}
