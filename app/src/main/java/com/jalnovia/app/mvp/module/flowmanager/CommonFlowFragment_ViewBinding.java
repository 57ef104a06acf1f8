/*
 * Binds CommonFlowFragment's twelve @BindView fields to views in an inflated layout, and later
 * clears them. The constructor looks up each view by its id under source and casts it to the
 * field's type. unbind then nulls those same fields. Code in the fragment that reads these fields,
 * such as initViews, needs the constructor to have run first. After unbind, every field is null.
 */
package com.jalnovia.app.mvp.module.flowmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.view.indicatorview.ViewpagerIndicator;
import com.app.jaf.view.progressview.CircleProgress;
import com.jalnovia.app.R;

public class CommonFlowFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. A null value marks the bindings as already
   * cleared.
   */
  private CommonFlowFragment target;

  @UiThread
  public CommonFlowFragment_ViewBinding(CommonFlowFragment target, View source) {
    this.target = target;

    // If the id is missing from source, or the view is not of the given class,
    // findRequiredViewAsType fails with an exception whose message includes the quoted field name.
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.b8w, "field 'iv_type'", ImageView.class);
    target.tv_flow_value = Utils.findRequiredViewAsType(source, R.id.b8x, "field 'tv_flow_value'", TextView.class);
    target.tv_flow_bottom_hint = Utils.findRequiredViewAsType(source, R.id.b8y, "field 'tv_flow_bottom_hint'", TextView.class);
    // The ring is looked up by id like the text views. showFlow later sets its colours, maximum
    // and value.
    target.flow_cir_progress = Utils.findRequiredViewAsType(source, R.id.b8v, "field 'flow_cir_progress'", CircleProgress.class);
    target.tv_overflow = Utils.findRequiredViewAsType(source, R.id.b8z, "field 'tv_overflow'", TextView.class);
    target.tv_flow_total = Utils.findRequiredViewAsType(source, R.id.b92, "field 'tv_flow_total'", TextView.class);
    target.tv_flow_useable = Utils.findRequiredViewAsType(source, R.id.b93, "field 'tv_flow_useable'", TextView.class);
    target.tv_flow_used = Utils.findRequiredViewAsType(source, R.id.b94, "field 'tv_flow_used'", TextView.class);
    target.tv_flow_average = Utils.findRequiredViewAsType(source, R.id.b95, "field 'tv_flow_average'", TextView.class);
    target.tv_flow_low_hint = Utils.findRequiredViewAsType(source, R.id.a6a, "field 'tv_flow_low_hint'", TextView.class);
    // These two must be bound before initPages and initIndicator run, because both call methods on
    // viewpager and indicator_flow_type.
    target.indicator_flow_type = Utils.findRequiredViewAsType(source, R.id.a6b, "field 'indicator_flow_type'", ViewpagerIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.a6d, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local first, so its fields can still be cleared after
    // this.target is set to null.
    CommonFlowFragment target = this.target;
    // unbind may run only once. A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding keeps no link
    // to the fragment.
    this.target = null;

    // Clearing the fields leaves the fragment holding no views after unbinding.
    target.iv_type = null;
    target.tv_flow_value = null;
    target.tv_flow_bottom_hint = null;
    target.flow_cir_progress = null;
    target.tv_overflow = null;
    target.tv_flow_total = null;
    target.tv_flow_useable = null;
    target.tv_flow_used = null;
    target.tv_flow_average = null;
    target.tv_flow_low_hint = null;
    target.indicator_flow_type = null;
    target.viewpager = null;
  }
}
