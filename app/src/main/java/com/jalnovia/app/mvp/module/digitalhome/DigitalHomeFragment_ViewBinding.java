/*
 * Binds and releases DigitalHomeFragment's recycler view. The constructor looks up view hr in the
 * source view and stores it in xRecyclerView, and unbind clears it again.
 */
package com.jalnovia.app.mvp.module.digitalhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class DigitalHomeFragment_ViewBinding implements Unbinder {
  private DigitalHomeFragment target;

  @UiThread
  public DigitalHomeFragment_ViewBinding(DigitalHomeFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigitalHomeFragment target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
