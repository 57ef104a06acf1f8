/*
 * Binds the fragment's XRecyclerView by id on construction and nulls it in unbind; a second unbind
 * throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class GovFragment_ViewBinding implements Unbinder {
  private GovFragment target;

  @UiThread
  public GovFragment_ViewBinding(GovFragment target, View source) {
    this.target = target;

    // Throws if R.id.hr is absent or is not an XRecyclerView.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
