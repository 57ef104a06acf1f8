/*
 * Binds FlowManagerFragment's indicator and pager fields to views under source, and unbind sets
 * both back to null.
 */
package com.jalnovia.app.mvp.module.flowmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.view.indicatorview.ViewpagerIndicator;
import com.jalnovia.app.R;

public class FlowManagerFragment_ViewBinding implements Unbinder {
  private FlowManagerFragment target;

  @UiThread
  public FlowManagerFragment_ViewBinding(FlowManagerFragment target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.a8m, "field 'mIndicator'", ViewpagerIndicator.class);
    // mViewPager must be bound before initFragments sets its adapter, offscreen limit and page
    // listener.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.a8n, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so both fields can still be cleared after this.target is nulled.
    FlowManagerFragment target = this.target;
    // unbind may run only once. A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
