/*
 * Butter Knife binding that, on construction, finds the required XRecyclerView with id hr in the
 * given view and assigns it to the fragment. unbind clears that field and the target reference, so
 * a second unbind throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.opencard.number;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class NumberTypeFragment_ViewBinding implements Unbinder {
  private NumberTypeFragment target;

  @UiThread
  public NumberTypeFragment_ViewBinding(NumberTypeFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberTypeFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
