/*
 * Looks up the picker fragment's result list under the given root view and assigns it to the
 * fragment's field, then clears that field on unbind. A second unbind throws, because the first
 * call drops the target reference before nulling the field.
 */
package com.jalnovia.app.mvp.module.erp.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class ChooseCommodityFragment_ViewBinding implements Unbinder {
  private ChooseCommodityFragment target;

  @UiThread
  public ChooseCommodityFragment_ViewBinding(ChooseCommodityFragment target, View source) {
    this.target = target;

    target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCommodityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_result = null;
  }
}
