/*
 * Binds MainPreGoodContentFragment's base_activity_layout_appbar to the AppBarLayout at R.id.hj,
 * type-checked at lookup, and clears it in unbind(). The fragment's initViews() relies on this
 * field being set.
 */
package com.jalnovia.app.mvp.module.main.pregood;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class MainPreGoodContentFragment_ViewBinding implements Unbinder {
  private MainPreGoodContentFragment fragment;

  @UiThread
  public MainPreGoodContentFragment_ViewBinding(MainPreGoodContentFragment fragment, View source) {
    this.fragment = fragment;
    fragment.base_activity_layout_appbar = Utils.findRequiredViewAsType(source, R.id.hj, "field 'base_activity_layout_appbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPreGoodContentFragment fragment = this.fragment;
    // Clearing is allowed once; a second call throws.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.base_activity_layout_appbar = null;
  }
}
