/*
 * Connects GoToneSubmit6's annotated fields to views in the inflated layout and clears them again
 * on unbind. The constructor looks up each field by the id in its @BindView annotation. Plain View
 * rows use findRequiredView, and widgets use findRequiredViewAsType with their class. The quoted
 * field name labels the lookup. unbind sets every one of the 23 fields to null, so the fragment
 * keeps no view references afterwards.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class GoToneSubmit6_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as used up.
   */
  private GoToneSubmit6 target;

  @UiThread
  public GoToneSubmit6_ViewBinding(GoToneSubmit6 target, View source) {
    this.target = target;

    // The rows stay plain View because buildInfoRow only needs their roots; the typed lookups
    // below cast to the widget class each field declares.
    target.name_view = Utils.findRequiredView(source, R.id.ab7, "field 'name_view'");
    target.sex_view = Utils.findRequiredView(source, R.id.ab8, "field 'sex_view'");
    target.card_no_view = Utils.findRequiredView(source, R.id.ab9, "field 'card_no_view'");
    target.address_view = Utils.findRequiredView(source, R.id.ab_, "field 'address_view'");
    target.contract_view = Utils.findRequiredView(source, R.id.aba, "field 'contract_view'");
    target.contract_phone_view = Utils.findRequiredView(source, R.id.abb, "field 'contract_phone_view'");
    target.contract_address_view = Utils.findRequiredView(source, R.id.abc, "field 'contract_address_view'");
    target.order_no_view = Utils.findRequiredView(source, R.id.abe, "field 'order_no_view'");
    target.phone_no_view = Utils.findRequiredView(source, R.id.abf, "field 'phone_no_view'");
    target.main_package_view = Utils.findRequiredView(source, R.id.abg, "field 'main_package_view'");
    target.main_preferential_view = Utils.findRequiredView(source, R.id.abh, "field 'main_preferential_view'");
    target.jm_view = Utils.findRequiredView(source, R.id.abi, "field 'jm_view'");
    target.new_view = Utils.findRequiredView(source, R.id.abj, "field 'new_view'");
    target.pwd_view = Utils.findRequiredView(source, R.id.abk, "field 'pwd_view'");
    target.money_view = Utils.findRequiredView(source, R.id.abl, "field 'money_view'");
    target.go_next = Utils.findRequiredViewAsType(source, R.id.ab6, "field 'go_next'", Button.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.abm, "field 'et_remark'", EditText.class);
    target.iv_open_close = Utils.findRequiredViewAsType(source, R.id.abd, "field 'iv_open_close'", ImageView.class);
    target.rg_manager = Utils.findRequiredViewAsType(source, R.id.b5n, "field 'rg_manager'", RadioGroup.class);
    target.rb_manager_def = Utils.findRequiredViewAsType(source, R.id.b5o, "field 'rb_manager_def'", RadioButton.class);
    target.tv_manager_readcard = Utils.findRequiredViewAsType(source, R.id.b5r, "field 'tv_manager_readcard'", TextView.class);
    target.tv_manager_id = Utils.findRequiredViewAsType(source, R.id.b5q, "field 'tv_manager_id'", TextView.class);
    target.ly_manager_root = Utils.findRequiredViewAsType(source, R.id.b5m, "field 'ly_manager_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoToneSubmit6 target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_view = null;
    target.sex_view = null;
    target.card_no_view = null;
    target.address_view = null;
    target.contract_view = null;
    target.contract_phone_view = null;
    target.contract_address_view = null;
    target.order_no_view = null;
    target.phone_no_view = null;
    target.main_package_view = null;
    target.main_preferential_view = null;
    target.jm_view = null;
    target.new_view = null;
    target.pwd_view = null;
    target.money_view = null;
    target.go_next = null;
    target.et_remark = null;
    target.iv_open_close = null;
    target.rg_manager = null;
    target.rb_manager_def = null;
    target.tv_manager_readcard = null;
    target.tv_manager_id = null;
        // ly_manager_root is cleared as well, so unbind matches all 23 lookups in the constructor.
        target.ly_manager_root=null;
  }
}
