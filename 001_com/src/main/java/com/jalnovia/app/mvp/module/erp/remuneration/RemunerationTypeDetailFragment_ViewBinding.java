package com.jalnovia.app.mvp.module.erp.remuneration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

/**
 * Butter Knife binder for the detail fragment's title and six row views.
 */
public class RemunerationTypeDetailFragment_ViewBinding implements Unbinder {
  private RemunerationTypeDetailFragment target;

  @UiThread
  public RemunerationTypeDetailFragment_ViewBinding(RemunerationTypeDetailFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks its id, so all seven views must exist in the layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.al0, "field 'title'", TextView.class);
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
    RemunerationTypeDetailFragment target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.view6 = null;
  }
}
