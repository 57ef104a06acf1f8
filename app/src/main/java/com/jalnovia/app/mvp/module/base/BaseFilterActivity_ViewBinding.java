/*
 * Binds BaseFilterActivity's app bar and toolbar fields by id from the root view, failing if
 * either is absent. unbind nulls both fields and the target, so a repeated unbind throws
 * IllegalStateException.
 */
package com.jalnovia.app.mvp.module.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class BaseFilterActivity_ViewBinding implements Unbinder {
  private BaseFilterActivity target;

  @UiThread
  public BaseFilterActivity_ViewBinding(BaseFilterActivity target, View source) {
    this.target = target;

    target.ly_appbar = Utils.findRequiredViewAsType(source, R.id.hj, "field 'ly_appbar'", AppBarLayout.class);
    target.ly_toolbar = Utils.findRequiredViewAsType(source, R.id.hk, "field 'ly_toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields, so a later unbind hits the check above.
    this.target = null;

    target.ly_appbar = null;
    target.ly_toolbar = null;
  }
}
