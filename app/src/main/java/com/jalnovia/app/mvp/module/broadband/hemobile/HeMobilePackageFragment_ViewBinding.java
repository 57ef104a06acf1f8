/*
 * Attaches HeMobilePackageFragment's two row containers and its cancel and next buttons to views
 * found by id under source. unbind nulls them again and may be called only once.
 */
package com.jalnovia.app.mvp.module.broadband.hemobile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class HeMobilePackageFragment_ViewBinding implements Unbinder {
  private HeMobilePackageFragment target;

  @UiThread
  public HeMobilePackageFragment_ViewBinding(HeMobilePackageFragment target, View source) {
    this.target = target;

    target.item1 = Utils.findRequiredView(source, R.id.adr, "field 'item1'");
    target.item2 = Utils.findRequiredView(source, R.id.ads, "field 'item2'");
    target.cancel = Utils.findRequiredViewAsType(source, R.id.adp, "field 'cancel'", TextView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.adq, "field 'next'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeMobilePackageFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item1 = null;
    target.item2 = null;
    target.cancel = null;
    target.next = null;
  }
}
