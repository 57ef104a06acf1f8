/*
 * Binds the supplier fragment's three edit fields and OK button by resource id, each lookup
 * throwing IllegalStateException if the view is absent or of another type, and unbind nulls them
 * so the fragment holds no views after teardown.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class StockInSupplierFragment_ViewBinding implements Unbinder {
  private StockInSupplierFragment target;

  @UiThread
  public StockInSupplierFragment_ViewBinding(StockInSupplierFragment target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.ak3, "field 'et_name'", EditText.class);
    target.et_man = Utils.findRequiredViewAsType(source, R.id.aou, "field 'et_man'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.qr, "field 'et_tel'", EditText.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.ab1, "field 'tv_ok'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockInSupplierFragment target = this.target;
    // A second unbind throws here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_man = null;
    target.et_tel = null;
    target.tv_ok = null;
  }
}
