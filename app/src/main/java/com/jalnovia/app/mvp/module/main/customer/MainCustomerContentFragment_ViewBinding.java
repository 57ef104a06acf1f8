/*
 * Finds the app bar of MainCustomerContentFragment in the root view, checking that it exists and
 * is an AppBarLayout, and assigns it; unbind sets the field back to null.
 */
package com.jalnovia.app.mvp.module.main.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class MainCustomerContentFragment_ViewBinding implements Unbinder {
  private MainCustomerContentFragment target;

  @UiThread
  public MainCustomerContentFragment_ViewBinding(MainCustomerContentFragment target, View source) {
    this.target = target;

    target.base_activity_layout_appbar = Utils.findRequiredViewAsType(source, R.id.hj, "field 'base_activity_layout_appbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCustomerContentFragment target = this.target;
    // The first unbind clears the target, so a second call throws instead of clearing the field
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.base_activity_layout_appbar = null;
  }
}
