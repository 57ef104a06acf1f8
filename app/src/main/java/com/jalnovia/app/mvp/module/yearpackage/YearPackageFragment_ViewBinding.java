/*
 * Binding object for YearPackageFragment that assigns its one list view by id and clears it again
 * on unbind.
 */
package com.jalnovia.app.mvp.module.yearpackage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class YearPackageFragment_ViewBinding implements Unbinder {
  private YearPackageFragment target;

  @UiThread
  public YearPackageFragment_ViewBinding(YearPackageFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YearPackageFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
