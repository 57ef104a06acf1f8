package com.jalnovia.app.mvp.module.erp.remuneration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

/**
 * Binds the six row views of the month detail layout. findRequiredView throws if an id is absent
 * from the inflated view.
 */
public class RemunerationMonthDetailFragment_ViewBinding implements Unbinder {
  private RemunerationMonthDetailFragment target;

  @UiThread
  public RemunerationMonthDetailFragment_ViewBinding(RemunerationMonthDetailFragment target,
      View source) {
    this.target = target;

    target.view1 = Utils.findRequiredView(source, R.id.akd, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.ake, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.akf, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.akg, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.akh, "field 'view5'");
    target.view6 = Utils.findRequiredView(source, R.id.aki, "field 'view6'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RemunerationMonthDetailFragment target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed view tree.
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.view6 = null;
  }
}
