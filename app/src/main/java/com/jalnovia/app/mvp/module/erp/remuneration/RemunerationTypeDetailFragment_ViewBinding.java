/*
 * Connects RemunerationTypeDetailFragment to its layout. The constructor resolves the title
 * TextView and the six row views by id, and each required lookup fails if its id is missing.
 * unbind clears the back-reference first and then nulls every bound field.
 */
package com.jalnovia.app.mvp.module.erp.remuneration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class RemunerationTypeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private RemunerationTypeDetailFragment target;

  @UiThread
  public RemunerationTypeDetailFragment_ViewBinding(RemunerationTypeDetailFragment target,
      View source) {
    this.target = target;

    // Only the title is cast to a concrete type; the rows stay plain Views because the fragment
    // wraps them in holders.
    target.title = Utils.findRequiredViewAsType(source, R.id.al0, "field 'title'", TextView.class);
    target.amountRow = Utils.findRequiredView(source, R.id.akd, "field 'amountRow'");
    target.totalityRow = Utils.findRequiredView(source, R.id.ake, "field 'totalityRow'");
    target.succeedRow = Utils.findRequiredView(source, R.id.akf, "field 'succeedRow'");
    target.failRow = Utils.findRequiredView(source, R.id.akg, "field 'failRow'");
    target.rateRow = Utils.findRequiredView(source, R.id.akh, "field 'rateRow'");
    target.statusRow = Utils.findRequiredView(source, R.id.aki, "field 'statusRow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RemunerationTypeDetailFragment target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.amountRow = null;
    target.totalityRow = null;
    target.succeedRow = null;
    target.failRow = null;
    target.rateRow = null;
    target.statusRow = null;
  }
}
