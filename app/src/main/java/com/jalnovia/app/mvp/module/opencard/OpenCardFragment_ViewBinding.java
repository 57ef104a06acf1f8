/*
 * Binds OpenCardFragment's xRecyclerView from a root view through ButterKnife, failing when the id
 * is missing or the view has another type, and clears it on unbind.
 */
package com.jalnovia.app.mvp.module.opencard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class OpenCardFragment_ViewBinding implements Unbinder {
  private OpenCardFragment target;

  @UiThread
  public OpenCardFragment_ViewBinding(OpenCardFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes any second unbind throw "Bindings already
    // cleared."
    this.target = null;

    target.xRecyclerView = null;
  }
}
