/*
 * Copies the query screen's IMEI field, phone field, scan icon and query button into
 * SelfPhoneQueryFragment's fields from the inflated layout, and nulls them on unbind.
 * findRequiredViewAsType throws if an id is absent or of another type, so the layout must contain
 * all four.
 */
package com.jalnovia.app.mvp.module.selfphone.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class SelfPhoneQueryFragment_ViewBinding implements Unbinder {
  private SelfPhoneQueryFragment target;

  @UiThread
  public SelfPhoneQueryFragment_ViewBinding(SelfPhoneQueryFragment target, View source) {
    this.target = target;

    target.query_imei = Utils.findRequiredViewAsType(source, R.id.alk, "field 'query_imei'", EditText.class);
    target.query_tel = Utils.findRequiredViewAsType(source, R.id.alo, "field 'query_tel'", EditText.class);
    target.query_scan = Utils.findRequiredViewAsType(source, R.id.alm, "field 'query_scan'", ImageView.class);
    target.query_btn = Utils.findRequiredViewAsType(source, R.id.alp, "field 'query_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfPhoneQueryFragment target = this.target;
    // Guards against a second unbind; after the first call the binding keeps no target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.query_imei = null;
    target.query_tel = null;
    target.query_scan = null;
    target.query_btn = null;
  }
}
