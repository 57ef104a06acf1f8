/*
 * Butter Knife view binding for StockOutDeviceFragment. The constructor looks up each view by ID
 * and assigns it to the matching field. findRequiredViewAsType throws if a view is missing or has
 * the wrong type. unbind clears the target and every field, and it may be called only once.
 */
package com.jalnovia.app.mvp.module.erp.stockout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.framework.base.view.IvTvIvTvLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class StockOutDeviceFragment_ViewBinding implements Unbinder {
  private StockOutDeviceFragment target;

  @UiThread
  public StockOutDeviceFragment_ViewBinding(StockOutDeviceFragment target, View source) {
    this.target = target;

    // The quoted names appear in the error message when a lookup fails.
    target.ly_bottom = Utils.findRequiredViewAsType(source, R.id.jv, "field 'ly_bottom'", IvTvIvTvLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.x0, "field 'tv_type'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.x6, "field 'tv_brand'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.apd, "field 'tv_size'", TextView.class);
    target.tv_imei = Utils.findRequiredViewAsType(source, R.id.ape, "field 'tv_imei'", TextView.class);
    target.tv_price_in = Utils.findRequiredViewAsType(source, R.id.apf, "field 'tv_price_in'", TextView.class);
    target.tv_price_out = Utils.findRequiredViewAsType(source, R.id.apg, "field 'tv_price_out'", TextView.class);
    target.tv_part = Utils.findRequiredViewAsType(source, R.id.aph, "field 'tv_part'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockOutDeviceFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views once they are unbound.
    target.ly_bottom = null;
    target.tv_type = null;
    target.tv_brand = null;
    target.tv_size = null;
    target.tv_imei = null;
    target.tv_price_in = null;
    target.tv_price_out = null;
    target.tv_part = null;
  }
}
