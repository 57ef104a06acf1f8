/*
 * Binds InventoryRecordDetailFragment's rec_result to the XRecyclerView with id nc inside the
 * given root view, and fails if that view is absent or of another type. unbind clears the field
 * and the stored target, and a second unbind throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.erp.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class InventoryRecordDetailFragment_ViewBinding implements Unbinder {
  private InventoryRecordDetailFragment target;

  @UiThread
  public InventoryRecordDetailFragment_ViewBinding(InventoryRecordDetailFragment target,
      View source) {
    this.target = target;

    target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryRecordDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_result = null;
  }
}
