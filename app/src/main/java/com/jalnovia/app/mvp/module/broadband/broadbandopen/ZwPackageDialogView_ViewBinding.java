/*
 * Connects the fragment's four @BindView fields to views found by id under the given root, failing
 * with the field description when an id is missing or has the wrong type. unbind clears them, and
 * a second unbind throws IllegalStateException because target is already null.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

import butterknife.internal.Utils;

public class ZwPackageDialogView_ViewBinding implements Unbinder {
  private ZwPackageDialogView target;

  @UiThread
  public ZwPackageDialogView_ViewBinding(ZwPackageDialogView target, View source) {
    this.target = target;

    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.afd, "field 'mNextBtn'", TextView.class);
    target.package_list = Utils.findRequiredViewAsType(source, R.id.afn, "field 'package_list'", XRecyclerView.class);
    target.view = Utils.findRequiredView(source, R.id.afr, "field 'view'");
    target.cancel = Utils.findRequiredViewAsType(source, R.id.adp, "field 'cancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZwPackageDialogView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNextBtn = null;
    target.package_list = null;
    target.view = null;
    target.cancel = null;
  }
}
