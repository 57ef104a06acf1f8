/*
 * Connects MemberAddFragment's annotated view fields to the inflated layout: the constructor finds
 * each required view by id in the source view and assigns it with the expected type, and unbind
 * clears the target reference and every field so that the fragment holds no views afterwards.
 */
package com.jalnovia.app.mvp.module.account.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.main.view.SmsView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class MemberAddFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind relies on its null state to detect a second
   * call.
   */
  private MemberAddFragment target;

  @UiThread
  public MemberAddFragment_ViewBinding(MemberAddFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // a different type, so the layout and the field types must stay in step.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.x3, "field 'tv_name'", TextView.class);
    target.tv_card_no = Utils.findRequiredViewAsType(source, R.id.ac_, "field 'tv_card_no'", TextView.class);
    target.tv_channel = Utils.findRequiredViewAsType(source, R.id.aon, "field 'tv_channel'", TextView.class);
    target.tv_post = Utils.findRequiredViewAsType(source, R.id.aop, "field 'tv_post'", TextView.class);
    target.ly_post = Utils.findRequiredViewAsType(source, R.id.aoo, "field 'ly_post'", LinearLayout.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.a3a, "field 'tv_submit'", TextView.class);
    target.smsView = Utils.findRequiredViewAsType(source, R.id.a3_, "field 'smsView'", SmsView.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.qr, "field 'et_tel'", EditText.class);
    target.et_auth_code = Utils.findRequiredViewAsType(source, R.id.a39, "field 'et_auth_code'", EditText.class);
    target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.aoq, "field 'cb_protocol'", CheckBox.class);
    target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.aor, "field 'tv_protocol'", TextView.class);
    target.ly_region = Utils.findRequiredViewAsType(source, R.id.aol, "field 'ly_region'", LinearLayout.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.a5e, "field 'tv_region'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAddFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding keeps no link to the
    // fragment either.
    this.target = null;

    target.tv_name = null;
    target.tv_card_no = null;
    target.tv_channel = null;
    target.tv_post = null;
    target.ly_post = null;
    target.tv_submit = null;
    target.smsView = null;
    target.et_tel = null;
    target.et_auth_code = null;
    target.cb_protocol = null;
    target.tv_protocol = null;
    target.ly_region = null;
    target.tv_region = null;
  }
}
