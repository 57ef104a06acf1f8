/*
 * Binds MyStoreHomeFragment's list view to its xRecyclerView field, failing if the layout lacks
 * it, and clears the field on unbind. A second unbind throws because target is already null.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class MyStoreHomeFragment_ViewBinding implements Unbinder {
  private MyStoreHomeFragment target;

  @UiThread
  public MyStoreHomeFragment_ViewBinding(MyStoreHomeFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStoreHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
