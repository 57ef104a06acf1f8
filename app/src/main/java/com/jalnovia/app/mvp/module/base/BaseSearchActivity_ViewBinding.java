/*
 * Binds BaseSearchActivity's app bar field by id, failing if it is absent. unbind nulls it and the
 * target, so unbinding a second time throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class BaseSearchActivity_ViewBinding implements Unbinder {
  private BaseSearchActivity target;

  @UiThread
  public BaseSearchActivity_ViewBinding(BaseSearchActivity target, View source) {
    this.target = target;

    target.ly_bar = Utils.findRequiredViewAsType(source, R.id.hj, "field 'ly_bar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind one-shot.
    this.target = null;

    target.ly_bar = null;
  }
}
