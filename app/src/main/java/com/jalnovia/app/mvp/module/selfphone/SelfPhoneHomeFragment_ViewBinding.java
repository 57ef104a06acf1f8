/*
 * Binds and releases the single list view of SelfPhoneHomeFragment. The constructor looks up
 * R.id.hr in the inflated view and assigns it to xRecyclerView, and unbind clears that reference
 * again.
 */
package com.jalnovia.app.mvp.module.selfphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class SelfPhoneHomeFragment_ViewBinding implements Unbinder {
  private SelfPhoneHomeFragment target;

  @UiThread
  public SelfPhoneHomeFragment_ViewBinding(SelfPhoneHomeFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfPhoneHomeFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
