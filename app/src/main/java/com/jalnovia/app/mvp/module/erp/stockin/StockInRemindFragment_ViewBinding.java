/*
 * Binds the reminder fragment's single list view by resource id in the constructor, throwing
 * IllegalStateException if it is missing or not an XRecyclerView, and unbind nulls it again; a
 * second unbind throws because the target reference is already cleared.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class StockInRemindFragment_ViewBinding implements Unbinder {
  private StockInRemindFragment target;

  @UiThread
  public StockInRemindFragment_ViewBinding(StockInRemindFragment target, View source) {
    this.target = target;

    target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockInRemindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_result = null;
  }
}
