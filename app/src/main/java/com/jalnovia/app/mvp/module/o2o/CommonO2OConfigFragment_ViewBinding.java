/*
 * Binds the fragment's list view from the inflated layout when constructed and clears it on
 * unbind; each binding can be unbound once.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class CommonO2OConfigFragment_ViewBinding implements Unbinder {
  private CommonO2OConfigFragment target;

  @UiThread
  public CommonO2OConfigFragment_ViewBinding(CommonO2OConfigFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
    // XRecyclerView.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonO2OConfigFragment target = this.target;
    // A second unbind throws instead of passing silently, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
