/*
 * Binds the four authentication-form views for SmartNetworkingAuthFragment. The constructor looks
 * up the mobile field, code field, SMS view and submit button by id and stores them in the
 * fragment's fields. unbind sets all four back to null.
 */
package com.jalnovia.app.mvp.module.digitalhome.smartnetworking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.main.view.SmsView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class SmartNetworkingAuthFragment_ViewBinding implements Unbinder {
  private SmartNetworkingAuthFragment target;

  @UiThread
  public SmartNetworkingAuthFragment_ViewBinding(SmartNetworkingAuthFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent from the layout or its view has another
    // type, so all four fields are non-null once construction succeeds.
    target.mFormMobile = Utils.findRequiredViewAsType(source, R.id.anw, "field 'mFormMobile'", EditText.class);
    target.mFormSmscode = Utils.findRequiredViewAsType(source, R.id.any, "field 'mFormSmscode'", EditText.class);
    target.mSmsView = Utils.findRequiredViewAsType(source, R.id.a3_, "field 'mSmsView'", SmsView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.aeq, "field 'mSubmitBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartNetworkingAuthFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormMobile = null;
    target.mFormSmscode = null;
    target.mSmsView = null;
    target.mSubmitBtn = null;
  }
}
