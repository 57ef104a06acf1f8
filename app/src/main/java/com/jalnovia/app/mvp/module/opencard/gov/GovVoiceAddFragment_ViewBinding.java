/*
 * Binds fifteen views from an inflated layout into a GovVoiceAddFragment's fields, and clears them
 * again. The constructor looks up each id in the source view with ButterKnife's required typed
 * lookup, so a missing id or a view of the wrong class throws while the binding is built. unbind
 * nulls the same fields and drops the target, so a binding can be cleared only once.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.view.IvTvIvTvLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class GovVoiceAddFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value means the bindings were already cleared.
   */
  private GovVoiceAddFragment target;

  @UiThread
  public GovVoiceAddFragment_ViewBinding(GovVoiceAddFragment target, View source) {
    this.target = target;

    target.et_order_name = Utils.findRequiredViewAsType(source, R.id.et_order_name, "field 'et_order_name'", EditText.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    target.tv_card_type = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tv_card_type'", TextView.class);
    target.et_card_name = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'et_card_name'", EditText.class);
    target.et_card_no = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'et_card_no'", EditText.class);
    target.et_card_address = Utils.findRequiredViewAsType(source, R.id.et_card_address, "field 'et_card_address'", EditText.class);
    target.et_tel_num = Utils.findRequiredViewAsType(source, R.id.et_tel_num, "field 'et_tel_num'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_manager_name = Utils.findRequiredViewAsType(source, R.id.tv_manager_name, "field 'tv_manager_name'", TextView.class);
    target.tv_manager_no = Utils.findRequiredViewAsType(source, R.id.tv_manager_no, "field 'tv_manager_no'", TextView.class);
    // btn_manager is bound as a TextView, so any TextView subclass in the layout satisfies the
    // lookup.
    target.btn_manager = Utils.findRequiredViewAsType(source, R.id.btn_manager, "field 'btn_manager'", TextView.class);
    target.ly_manager_no = Utils.findRequiredViewAsType(source, R.id.ly_manager_no, "field 'ly_manager_no'", LinearLayout.class);
    target.cb_check = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cb_check'", CheckBox.class);
    target.ly_check = Utils.findRequiredViewAsType(source, R.id.ly_check, "field 'ly_check'", LinearLayout.class);
    // The layout must declare the framework's IvTvIvTvLayout, or a subclass of it, under this id,
    // or the lookup throws.
    target.ly_bottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'ly_bottom'", IvTvIvTvLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovVoiceAddFragment target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    target.et_order_name = null;
    target.tv_end_date = null;
    target.tv_card_type = null;
    target.et_card_name = null;
    target.et_card_no = null;
    target.et_card_address = null;
    target.et_tel_num = null;
    target.et_remark = null;
    target.tv_manager_name = null;
    target.tv_manager_no = null;
    target.btn_manager = null;
    target.ly_manager_no = null;
    target.cb_check = null;
    target.ly_check = null;
    target.ly_bottom = null;
  }
}
