/*
 * Assigns the fragment's XRecyclerView field from the view with id hr in the given layout, and
 * clears it again on unbind.
 */
package com.jalnovia.app.mvp.module.sensebusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class SenseBusinessFragment_ViewBinding implements Unbinder {
  private SenseBusinessFragment target;

  @UiThread
  public SenseBusinessFragment_ViewBinding(SenseBusinessFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenseBusinessFragment target = this.target;
    // Each binding can be unbound once. A second call throws, because the target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
