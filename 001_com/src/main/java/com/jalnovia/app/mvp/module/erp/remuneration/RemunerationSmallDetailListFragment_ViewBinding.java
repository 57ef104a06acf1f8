package com.jalnovia.app.mvp.module.erp.remuneration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

/**
 * Binds seven row views plus the list title and the list. findRequiredViewAsType also checks the
 * class and throws if akw is not a TextView or akx is not an XRecyclerView.
 */
public class RemunerationSmallDetailListFragment_ViewBinding implements Unbinder {
  private RemunerationSmallDetailListFragment target;

  @UiThread
  public RemunerationSmallDetailListFragment_ViewBinding(
      RemunerationSmallDetailListFragment target, View source) {
    this.target = target;

    target.view0 = Utils.findRequiredView(source, R.id.akv, "field 'view0'");
    target.view1 = Utils.findRequiredView(source, R.id.akd, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.ake, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.akf, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.akg, "field 'view4'");
    target.view5 = Utils.findRequiredView(source, R.id.akh, "field 'view5'");
    target.view6 = Utils.findRequiredView(source, R.id.aki, "field 'view6'");
    target.list_title = Utils.findRequiredViewAsType(source, R.id.akw, "field 'list_title'", TextView.class);
    target.xList = Utils.findRequiredViewAsType(source, R.id.akx, "field 'xList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemunerationSmallDetailListFragment target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all nine fields, including list_title and xList, so none keeps a destroyed view.
    target.view0 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.view5 = null;
    target.view6 = null;
    target.list_title = null;
    target.xList = null;
  }
}
