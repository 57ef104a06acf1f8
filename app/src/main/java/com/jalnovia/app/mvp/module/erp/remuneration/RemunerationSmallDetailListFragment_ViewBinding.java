/*
 * Connects RemunerationSmallDetailListFragment to its layout. Seven summary rows plus list_title
 * and xList are found by id and written into the fragment's package-visible fields. unbind nulls
 * all nine fields and forgets the fragment.
 */
package com.jalnovia.app.mvp.module.erp.remuneration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class RemunerationSmallDetailListFragment_ViewBinding implements Unbinder {
  private RemunerationSmallDetailListFragment target;

  @UiThread
  public RemunerationSmallDetailListFragment_ViewBinding(
      RemunerationSmallDetailListFragment target, View source) {
    this.target = target;

    target.stypeRow = Utils.findRequiredView(source, R.id.akv, "field 'stypeRow'");
    target.amountRow = Utils.findRequiredView(source, R.id.akd, "field 'amountRow'");
    target.totalityRow = Utils.findRequiredView(source, R.id.ake, "field 'totalityRow'");
    target.succeedRow = Utils.findRequiredView(source, R.id.akf, "field 'succeedRow'");
    target.failRow = Utils.findRequiredView(source, R.id.akg, "field 'failRow'");
    target.succerateRow = Utils.findRequiredView(source, R.id.akh, "field 'succerateRow'");
    target.paystatusRow = Utils.findRequiredView(source, R.id.aki, "field 'paystatusRow'");
    // findRequiredViewAsType also checks the found view against the given class, so a layout that
    // swaps in another widget type fails here rather than at first use.
    target.list_title = Utils.findRequiredViewAsType(source, R.id.akw, "field 'list_title'", TextView.class);
    target.xList = Utils.findRequiredViewAsType(source, R.id.akx, "field 'xList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemunerationSmallDetailListFragment target = this.target;
    // Guards against a second unbind: target is cleared on the next line, so any repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stypeRow = null;
    target.amountRow = null;
    target.totalityRow = null;
    target.succeedRow = null;
    target.failRow = null;
    target.succerateRow = null;
    target.paystatusRow = null;
    target.list_title = null;
    target.xList = null;
  }
}
