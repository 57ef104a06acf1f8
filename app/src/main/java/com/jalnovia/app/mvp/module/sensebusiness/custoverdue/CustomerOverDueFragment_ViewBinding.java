/*
 * Assigns the fragment's ID-number text view and record list from its layout by id, and clears
 * both on unbind. Binding fails if either view is missing or has another type.
 */
package com.jalnovia.app.mvp.module.sensebusiness.custoverdue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class CustomerOverDueFragment_ViewBinding implements Unbinder {
  private CustomerOverDueFragment target;

  @UiThread
  public CustomerOverDueFragment_ViewBinding(CustomerOverDueFragment target, View source) {
    this.target = target;

    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.a7n, "field 'tvIdcard'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerOverDueFragment target = this.target;
    // Single-use: a second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIdcard = null;
    target.xRecyclerView = null;
  }
}
