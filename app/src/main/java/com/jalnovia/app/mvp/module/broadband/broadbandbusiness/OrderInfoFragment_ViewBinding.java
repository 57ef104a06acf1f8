/*
 * Connects OrderInfoFragment's view fields to the children of an inflated layout, and later
 * detaches them. The constructor looks up each child by resource id in the given root view and
 * stores it in the matching field on the fragment, checking the widget class where the fragment
 * needs one. unbind drops the stored fragment reference and then sets every one of those fields to
 * null. The constructor must run before the fragment touches these fields, and unbind may be
 * called only once per binding.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class OrderInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. The constructor sets it and unbind resets it to null, which
   * is how a second unbind call is detected.
   */
  private OrderInfoFragment target;

  @UiThread
  public OrderInfoFragment_ViewBinding(OrderInfoFragment target, View source) {
    this.target = target;

    // Rows the fragment keeps as plain View need no cast, so findRequiredView is enough. If an id
    // is absent from the layout, the lookup throws, and the quoted field name appears in the error
    // message.
    target.address_line = Utils.findRequiredView(source, R.id.a16, "field 'address_line'");
    target.phone_line = Utils.findRequiredView(source, R.id.a17, "field 'phone_line'");
    target.bb_type_line = Utils.findRequiredView(source, R.id.a18, "field 'bb_type_line'");
    // Children that the fragment uses as a specific widget go through findRequiredViewAsType,
    // which also checks that the found view is of the given class.
    target.bb_image = Utils.findRequiredViewAsType(source, R.id.a19, "field 'bb_image'", ImageView.class);
    target.info_lt = Utils.findRequiredViewAsType(source, R.id.a1_, "field 'info_lt'", TextView.class);
    target.info_lb = Utils.findRequiredViewAsType(source, R.id.a1a, "field 'info_lb'", TextView.class);
    target.info_r = Utils.findRequiredViewAsType(source, R.id.a1b, "field 'info_r'", TextView.class);
    target.tips_tv = Utils.findRequiredViewAsType(source, R.id.a1c, "field 'tips_tv'", TextView.class);
    // The payment radio group and its two buttons are bound as separate fields. This lets the
    // fragment read the group and reach each button directly.
    target.pay_group = Utils.findRequiredViewAsType(source, R.id.a1l, "field 'pay_group'", RadioGroup.class);
    target.pay_l = Utils.findRequiredViewAsType(source, R.id.a1m, "field 'pay_l'", RadioButton.class);
    target.pay_r = Utils.findRequiredViewAsType(source, R.id.a1n, "field 'pay_r'", RadioButton.class);
    target.time_line = Utils.findRequiredView(source, R.id.a1o, "field 'time_line'");
    target.contacts_line = Utils.findRequiredView(source, R.id.a1p, "field 'contacts_line'");
    target.other_fee_line = Utils.findRequiredView(source, R.id.a1q, "field 'other_fee_line'");
    target.fee_line = Utils.findRequiredView(source, R.id.a1r, "field 'fee_line'");
    target.go_next = Utils.findRequiredViewAsType(source, R.id.a1s, "field 'go_next'", Button.class);
    // Each lookup stands alone, so the order of these manager-block bindings relative to the rows
    // above does not matter.
    target.rg_manager = Utils.findRequiredViewAsType(source, R.id.b5n, "field 'rg_manager'", RadioGroup.class);
    target.rb_manager_def = Utils.findRequiredViewAsType(source, R.id.b5o, "field 'rb_manager_def'", RadioButton.class);
    target.rb_manager_other = Utils.findRequiredViewAsType(source, R.id.b5p, "field 'rb_manager_other'", RadioButton.class);
    target.tv_manager_readcard = Utils.findRequiredViewAsType(source, R.id.b5r, "field 'tv_manager_readcard'", TextView.class);
    target.tv_manager_id = Utils.findRequiredViewAsType(source, R.id.b5q, "field 'tv_manager_id'", TextView.class);
    target.ly_manager_root = Utils.findRequiredViewAsType(source, R.id.b5m, "field 'ly_manager_root'", LinearLayout.class);
    target.rela_ims = Utils.findRequiredViewAsType(source, R.id.a1d, "field 'rela_ims'", RelativeLayout.class);
    target.rela_zw = Utils.findRequiredViewAsType(source, R.id.a1h, "field 'rela_zw'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderInfoFragment target = this.target;
    // Guards against a double unbind. The first call sets target to null, so any later call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset. This releases the fragment from this
    // binding, while the local copy is still used below.
    this.target = null;

    // Each field set in the constructor is set to null here, so the fragment no longer holds views
    // of a layout that is being torn down.
    target.address_line = null;
    target.phone_line = null;
    target.bb_type_line = null;
    target.bb_image = null;
    target.info_lt = null;
    target.info_lb = null;
    target.info_r = null;
    target.tips_tv = null;
    target.pay_group = null;
    target.pay_l = null;
    target.pay_r = null;
    target.time_line = null;
    target.contacts_line = null;
    target.other_fee_line = null;
    target.fee_line = null;
    target.go_next = null;
    target.rg_manager = null;
    target.rb_manager_def = null;
    target.rb_manager_other = null;
    target.tv_manager_readcard = null;
    target.tv_manager_id = null;
    target.ly_manager_root = null;
    target.rela_ims = null;
    target.rela_zw = null;
  }
}
