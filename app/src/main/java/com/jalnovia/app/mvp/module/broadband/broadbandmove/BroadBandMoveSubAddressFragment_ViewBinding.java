/*
 * Binds and releases the address fragment's views for ButterKnife. unbind mirrors the constructor
 * by nulling each field it set, and it may run only once.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandmove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class BroadBandMoveSubAddressFragment_ViewBinding implements Unbinder {
  private BroadBandMoveSubAddressFragment target;

  @UiThread
  public BroadBandMoveSubAddressFragment_ViewBinding(BroadBandMoveSubAddressFragment target, View source) {
    this.target = target;

    // account_view and address_view stay plain Views because the fragment wraps them in
    // ImageTextEditHolder instead of using them directly.
    target.account_view = Utils.findRequiredView(source, R.id.yt, "field 'account_view'");
    target.address_view = Utils.findRequiredView(source, R.id.yu, "field 'address_view'");
    // Typed lookups also check the found view's class, so if the layout switches to another widget
    // type the failure happens here instead of at first use.
    target.choose_address_btn = Utils.findRequiredViewAsType(source, R.id.yw, "field 'choose_address_btn'", TextView.class);
    target.address_choosed = Utils.findRequiredViewAsType(source, R.id.yx, "field 'address_choosed'", TextView.class);
    target.choose_address_ic = Utils.findRequiredViewAsType(source, R.id.yy, "field 'choose_address_ic'", ImageView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.yz, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadBandMoveSubAddressFragment target = this.target;
    // The target is cleared before the fields, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_view = null;
    target.address_view = null;
    target.choose_address_btn = null;
    target.address_choosed = null;
    target.choose_address_ic = null;
    target.button = null;
  }
}
