/*
 * Attaches BaseSelectFragment's result list by id from the given root view, failing when it is
 * missing or has the wrong type, and detaches it on unbind.
 */
package com.jalnovia.app.mvp.module.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class BaseSelectFragment_ViewBinding implements Unbinder {
  private BaseSelectFragment target;

  @UiThread
  public BaseSelectFragment_ViewBinding(BaseSelectFragment target, View source) {
    this.target = target;

    target.rec_result = Utils.findRequiredViewAsType(source, R.id.rec_result, "field 'rec_result'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSelectFragment target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_result = null;
  }
}
