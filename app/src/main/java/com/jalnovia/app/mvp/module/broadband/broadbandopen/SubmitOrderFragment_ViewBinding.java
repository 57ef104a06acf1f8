/*
 * Connects SubmitOrderFragment's view fields to views in an inflated layout and later clears them
 * again. The constructor looks up each id inside the source view and assigns the result to the
 * matching field, casting where a concrete widget type is needed. unbind may run only once after
 * that, and it nulls those same fields so the fragment stops holding the views.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class SubmitOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings were already
   * cleared.
   */
  private SubmitOrderFragment target;

  @UiThread
  public SubmitOrderFragment_ViewBinding(SubmitOrderFragment target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing from source, or the view is not of the
    // requested class, the ButterKnife helper throws and puts the quoted field description in its
    // message, so a layout change fails at bind time rather than as a later null.
    target.ly_phone_kd_auth = Utils.findRequiredViewAsType(source, R.id.awk, "field 'ly_phone_kd_auth'", LinearLayout.class);
    target.tv_phone_kd_auth = Utils.findRequiredViewAsType(source, R.id.awl, "field 'tv_phone_kd_auth'", TextView.class);
    target._item_iv_tv_p__iv = Utils.findRequiredViewAsType(source, R.id.eu, "field '_item_iv_tv_p__iv'", ImageView.class);
    target._item_iv_tv_p__tv = Utils.findRequiredViewAsType(source, R.id.ev, "field '_item_iv_tv_p__tv'", TextView.class);
    // Plain View fields use findRequiredView without a cast, so any view type under these ids is
    // accepted.
    target.order_code_line = Utils.findRequiredView(source, R.id.a2v, "field 'order_code_line'");
    target.business_code_line = Utils.findRequiredView(source, R.id.a2w, "field 'business_code_line'");
    target.address_line = Utils.findRequiredView(source, R.id.a2x, "field 'address_line'");
    target.info_iv = Utils.findRequiredViewAsType(source, R.id.a2y, "field 'info_iv'", ImageView.class);
    target.tv_lt = Utils.findRequiredViewAsType(source, R.id.a2z, "field 'tv_lt'", TextView.class);
    target.tv_lb = Utils.findRequiredViewAsType(source, R.id.a30, "field 'tv_lb'", TextView.class);
    target.tv_r = Utils.findRequiredViewAsType(source, R.id.a31, "field 'tv_r'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.a32, "field 'tips'", TextView.class);
    target.price_line = Utils.findRequiredView(source, R.id.a33, "field 'price_line'");
    target.over_bt = Utils.findRequiredViewAsType(source, R.id.a35, "field 'over_bt'", Button.class);
    target.tv_fail = Utils.findRequiredViewAsType(source, R.id.a34, "field 'tv_fail'", TextView.class);
    target.line_fail = Utils.findRequiredViewAsType(source, R.id.a36, "field 'line_fail'", LinearLayout.class);
    target.restart = Utils.findRequiredViewAsType(source, R.id.a37, "field 'restart'", Button.class);
    target.exit = Utils.findRequiredViewAsType(source, R.id.a38, "field 'exit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before nulling the field lets the method mark the binding
    // cleared first and still null the fragment's fields.
    SubmitOrderFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_phone_kd_auth = null;
    target.tv_phone_kd_auth = null;
    target._item_iv_tv_p__iv = null;
    target._item_iv_tv_p__tv = null;
    target.order_code_line = null;
    target.business_code_line = null;
    target.address_line = null;
    target.info_iv = null;
    target.tv_lt = null;
    target.tv_lb = null;
    target.tv_r = null;
    target.tips = null;
    target.price_line = null;
    target.over_bt = null;
    target.tv_fail = null;
    target.line_fail = null;
    target.restart = null;
    target.exit = null;
  }
}
