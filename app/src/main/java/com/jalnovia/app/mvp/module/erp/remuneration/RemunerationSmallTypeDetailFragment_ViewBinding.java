/*
 * Binds and releases the view fields of RemunerationSmallTypeDetailFragment. The constructor looks
 * up the recycler view and the header row in the inflated layout, and a required lookup fails if
 * its id is absent. unbind nulls both fields so the fragment no longer holds the views.
 */
package com.jalnovia.app.mvp.module.erp.remuneration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class RemunerationSmallTypeDetailFragment_ViewBinding implements Unbinder {
  private RemunerationSmallTypeDetailFragment target;

  @UiThread
  public RemunerationSmallTypeDetailFragment_ViewBinding(RemunerationSmallTypeDetailFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.akz, "field 'recyclerView'", XRecyclerView.class);
    target.type_view = Utils.findRequiredView(source, R.id.aky, "field 'type_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RemunerationSmallTypeDetailFragment target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.type_view = null;
  }
}
