/*
 * Connects RemunerationMonthDetailFragment to its layout. The constructor looks up the six row
 * views by id in source and writes them into the fragment's package-visible @BindView fields, and
 * unbind clears them again.
 */
package com.jalnovia.app.mvp.module.erp.remuneration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class RemunerationMonthDetailFragment_ViewBinding implements Unbinder {
  private RemunerationMonthDetailFragment target;

  @UiThread
  public RemunerationMonthDetailFragment_ViewBinding(RemunerationMonthDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the quoted field name appears
    // in its message, so a missing row fails at bind time rather than at first use.
    target.amountRow = Utils.findRequiredView(source, R.id.akd, "field 'amountRow'");
    target.totalityRow = Utils.findRequiredView(source, R.id.ake, "field 'totalityRow'");
    target.succeedRow = Utils.findRequiredView(source, R.id.akf, "field 'succeedRow'");
    target.failRow = Utils.findRequiredView(source, R.id.akg, "field 'failRow'");
    target.succerateRow = Utils.findRequiredView(source, R.id.akh, "field 'succerateRow'");
    target.paystatusRow = Utils.findRequiredView(source, R.id.aki, "field 'paystatusRow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RemunerationMonthDetailFragment target = this.target;
    // target is nulled right after this check, so a second unbind call always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amountRow = null;
    target.totalityRow = null;
    target.succeedRow = null;
    target.failRow = null;
    target.succerateRow = null;
    target.paystatusRow = null;
  }
}
