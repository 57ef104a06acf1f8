package com.jalnovia.app.mvp.module.erp.remuneration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

/**
 * Binds the twelve row views in the order view1..view12. findRequiredView throws as soon as one id
 * is missing from the layout, so field order and layout ids must stay aligned.
 */
public class RemunerationSmallDetailFragment_ViewBinding implements Unbinder {
  private RemunerationSmallDetailFragment target;

  @UiThread
  public RemunerationSmallDetailFragment_ViewBinding(RemunerationSmallDetailFragment target,
      View source) {
    this.target = target;

    target.view1 = Utils.findRequiredView(source, R.id.akj, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.akk, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.akl, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.akm, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.akn, "field 'view5'");
    target.view6 = Utils.findRequiredView(source, R.id.ako, "field 'view6'");
    target.view7 = Utils.findRequiredView(source, R.id.akp, "field 'view7'");
    target.view8 = Utils.findRequiredView(source, R.id.akq, "field 'view8'");
    target.view9 = Utils.findRequiredView(source, R.id.akr, "field 'view9'");
    target.view10 = Utils.findRequiredView(source, R.id.aks, "field 'view10'");
    target.view11 = Utils.findRequiredView(source, R.id.akt, "field 'view11'");
    target.view12 = Utils.findRequiredView(source, R.id.aku, "field 'view12'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RemunerationSmallDetailFragment target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment no longer references views of the destroyed
    // layout.
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.view6 = null;
    target.view7 = null;
    target.view8 = null;
    target.view9 = null;
    target.view10 = null;
    target.view11 = null;
    target.view12 = null;
  }
}
