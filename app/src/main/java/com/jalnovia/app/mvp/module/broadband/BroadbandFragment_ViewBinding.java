/*
 * Connects BroadbandFragment's recycler view to the inflated layout by id and clears it on unbind.
 * The lookup is required, so a layout without that id fails in the constructor instead of leaving
 * the field null for initViews.
 */
package com.jalnovia.app.mvp.module.broadband;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class BroadbandFragment_ViewBinding implements Unbinder {
  private BroadbandFragment target;

  @UiThread
  public BroadbandFragment_ViewBinding(BroadbandFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadbandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
