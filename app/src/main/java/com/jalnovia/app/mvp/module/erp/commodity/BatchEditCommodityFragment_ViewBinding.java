/*
 * Binds the batch-edit fragment's result list and batch-remove bar to views found under the given
 * root, and clears both fields on unbind. Binding must happen before the fields are used, and
 * unbind may run only once.
 */
package com.jalnovia.app.mvp.module.erp.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class BatchEditCommodityFragment_ViewBinding implements Unbinder {
  private BatchEditCommodityFragment target;

  @UiThread
  public BatchEditCommodityFragment_ViewBinding(BatchEditCommodityFragment target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view has another type, so a layout
    // mismatch fails here rather than later.
    target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
    target.ll_batch_remove = Utils.findRequiredViewAsType(source, R.id.y3, "field 'll_batch_remove'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchEditCommodityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_result = null;
    target.ll_batch_remove = null;
  }
}
