/*
 * Binds TimeLimitFlowFragment's ten view fields to views found by id in the given root, and clears
 * them again on unbind. The fragment's methods, such as bindFlowInfo and the hint click handler,
 * use these fields, so they only work between construction of this binding and unbind.
 */
package com.jalnovia.app.mvp.module.flowmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.view.progressview.CircleProgress;
import com.jalnovia.app.R;

public class TimeLimitFlowFragment_ViewBinding implements Unbinder {
  private TimeLimitFlowFragment target;

  @UiThread
  public TimeLimitFlowFragment_ViewBinding(TimeLimitFlowFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated type, and the
    // message names the field. The ten lookups run in a different order from the field
    // declarations, which has no effect.
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.b8w, "field 'iv_type'", ImageView.class);
    target.tv_flow_value = Utils.findRequiredViewAsType(source, R.id.b8x, "field 'tv_flow_value'", TextView.class);
    target.tv_flow_bottom_hint = Utils.findRequiredViewAsType(source, R.id.b8y, "field 'tv_flow_bottom_hint'", TextView.class);
    target.flow_cir_progress = Utils.findRequiredViewAsType(source, R.id.b8v, "field 'flow_cir_progress'", CircleProgress.class);
    target.tv_flow_total = Utils.findRequiredViewAsType(source, R.id.b92, "field 'tv_flow_total'", TextView.class);
    target.tv_flow_useable = Utils.findRequiredViewAsType(source, R.id.b93, "field 'tv_flow_useable'", TextView.class);
    target.tv_flow_used = Utils.findRequiredViewAsType(source, R.id.b94, "field 'tv_flow_used'", TextView.class);
    target.tv_flow_average = Utils.findRequiredViewAsType(source, R.id.b95, "field 'tv_flow_average'", TextView.class);
    target.tv_flow_low_hint = Utils.findRequiredViewAsType(source, R.id.a6a, "field 'tv_flow_low_hint'", TextView.class);
    target.content_scrolling = Utils.findRequiredViewAsType(source, R.id.wa, "field 'content_scrolling'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeLimitFlowFragment target = this.target;
    // Only one unbind is allowed; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, fragment code that touches any bound view throws a
    // NullPointerException.
    target.iv_type = null;
    target.tv_flow_value = null;
    target.tv_flow_bottom_hint = null;
    target.flow_cir_progress = null;
    target.tv_flow_total = null;
    target.tv_flow_useable = null;
    target.tv_flow_used = null;
    target.tv_flow_average = null;
    target.tv_flow_low_hint = null;
    target.content_scrolling = null;
  }
}
