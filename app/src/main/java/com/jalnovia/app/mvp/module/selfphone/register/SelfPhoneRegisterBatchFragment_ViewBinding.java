/*
 * Binds the batch-registration fragment's views from an inflated layout into its fields, and
 * clears them again when the view goes away. The constructor looks each view up by resource id and
 * fails fast, naming the field, if one is missing. unbind() nulls every field and may run only
 * once per binding.
 */
package com.jalnovia.app.mvp.module.selfphone.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class SelfPhoneRegisterBatchFragment_ViewBinding implements Unbinder {
  private SelfPhoneRegisterBatchFragment target;

  @UiThread
  public SelfPhoneRegisterBatchFragment_ViewBinding(SelfPhoneRegisterBatchFragment target,
      View source) {
    this.target = target;

    // These two are stored as plain View with no type check; the four after them are cast to the
    // widget class the fragment field declares.
    target.ly_select_file_btn = Utils.findRequiredView(source, R.id.als, "field 'ly_select_file_btn'");
    target.ly_selected_file_item = Utils.findRequiredView(source, R.id.alt, "field 'ly_selected_file_item'");
    target.proLayout = Utils.findRequiredViewAsType(source, R.id.alu, "field 'proLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.alx, "field 'progressBar'", ProgressBar.class);
    target.proTips = Utils.findRequiredViewAsType(source, R.id.alw, "field 'proTips'", TextView.class);
    target.begin_up = Utils.findRequiredViewAsType(source, R.id.alv, "field 'begin_up'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfPhoneRegisterBatchFragment target = this.target;
    // A second unbind() throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_select_file_btn = null;
    target.ly_selected_file_item = null;
    target.proLayout = null;
    target.progressBar = null;
    target.proTips = null;
    target.begin_up = null;
  }
}
