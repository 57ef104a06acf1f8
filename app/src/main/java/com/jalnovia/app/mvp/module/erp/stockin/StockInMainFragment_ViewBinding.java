/*
 * Binds StockInMainFragment's three input fields and its add-goods layout from the inflated view.
 * Each required lookup fails on a missing id. unbind nulls the fields so the fragment no longer
 * keeps the views.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class StockInMainFragment_ViewBinding implements Unbinder {
  private StockInMainFragment target;

  @UiThread
  public StockInMainFragment_ViewBinding(StockInMainFragment target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.ak3, "field 'et_name'", EditText.class);
    target.et_man = Utils.findRequiredViewAsType(source, R.id.aou, "field 'et_man'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.qr, "field 'et_tel'", EditText.class);
    target.ly_add_goods = Utils.findRequiredViewAsType(source, R.id.aov, "field 'ly_add_goods'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockInMainFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_man = null;
    target.et_tel = null;
    target.ly_add_goods = null;
  }
}
