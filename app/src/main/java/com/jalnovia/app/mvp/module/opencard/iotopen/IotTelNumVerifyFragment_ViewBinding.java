/*
 * Binds the six views of IotTelNumVerifyFragment's layout onto its fields by id, and clears them
 * on unbind. The constructor looks up each id in the source view with findRequiredViewAsType,
 * which fails at bind time if a view is missing or has another type. unbind drops the target
 * reference before nulling every field, so a second call throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.framework.main.view.SmsView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class IotTelNumVerifyFragment_ViewBinding implements Unbinder {
  private IotTelNumVerifyFragment target;

  @UiThread
  public IotTelNumVerifyFragment_ViewBinding(IotTelNumVerifyFragment target, View source) {
    this.target = target;

    target.mIotNum = Utils.findRequiredViewAsType(source, R.id.aem, "field 'mIotNum'", EditText.class);
    target.mSimNum = Utils.findRequiredViewAsType(source, R.id.aen, "field 'mSimNum'", EditText.class);
    target.mTelNum = Utils.findRequiredViewAsType(source, R.id.aeo, "field 'mTelNum'", EditText.class);
    target.mVcode = Utils.findRequiredViewAsType(source, R.id.aep, "field 'mVcode'", EditText.class);
    // This id is the same one the fragment's click switch treats as the SMS button, so the bound
    // view and the click case must keep the same id.
    target.mSmsView = Utils.findRequiredViewAsType(source, R.id.a3_, "field 'mSmsView'", SmsView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.aeq, "field 'mSubmitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IotTelNumVerifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIotNum = null;
    target.mSimNum = null;
    target.mTelNum = null;
    target.mVcode = null;
    target.mSmsView = null;
    target.mSubmitBtn = null;
  }
}
