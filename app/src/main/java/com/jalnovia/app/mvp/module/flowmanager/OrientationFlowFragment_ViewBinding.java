/*
 * Connects OrientationFlowFragment's view fields to the views in an inflated layout and later
 * releases them. The constructor looks each view up by id and assigns it to the fragment's
 * package-private field. unbind clears those fields so the fragment keeps no views after teardown.
 */
package com.jalnovia.app.mvp.module.flowmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.view.progressview.CircleProgress;
import com.jalnovia.app.R;

public class OrientationFlowFragment_ViewBinding implements Unbinder {
  private OrientationFlowFragment target;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing from source or
   * the view has another type, so the layout must contain all eleven views. The annotation marks
   * this for the UI thread.
   */
  @UiThread
  public OrientationFlowFragment_ViewBinding(OrientationFlowFragment target, View source) {
    this.target = target;

    target.iv_type = Utils.findRequiredViewAsType(source, R.id.b8w, "field 'iv_type'", ImageView.class);
    target.tv_flow_value = Utils.findRequiredViewAsType(source, R.id.b8x, "field 'tv_flow_value'", TextView.class);
    target.tv_flow_bottom_hint = Utils.findRequiredViewAsType(source, R.id.b8y, "field 'tv_flow_bottom_hint'", TextView.class);
    target.ll_top1 = Utils.findRequiredViewAsType(source, R.id.b91, "field 'll_top1'", LinearLayout.class);
    target.ll_top2 = Utils.findRequiredViewAsType(source, R.id.b96, "field 'll_top2'", LinearLayout.class);
    target.flow_cir_progress = Utils.findRequiredViewAsType(source, R.id.b8v, "field 'flow_cir_progress'", CircleProgress.class);
    target.tv_topview2_flow_total = Utils.findRequiredViewAsType(source, R.id.b97, "field 'tv_topview2_flow_total'", TextView.class);
    target.tv_topview2_flow_useable = Utils.findRequiredViewAsType(source, R.id.b98, "field 'tv_topview2_flow_useable'", TextView.class);
    target.tv_topview2_flow_used = Utils.findRequiredViewAsType(source, R.id.b99, "field 'tv_topview2_flow_used'", TextView.class);
    target.tv_flow_low_hint = Utils.findRequiredViewAsType(source, R.id.a6a, "field 'tv_flow_low_hint'", TextView.class);
    target.content_scrolling = Utils.findRequiredViewAsType(source, R.id.wa, "field 'content_scrolling'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrientationFlowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_type = null;
    target.tv_flow_value = null;
    target.tv_flow_bottom_hint = null;
    target.ll_top1 = null;
    target.ll_top2 = null;
    target.flow_cir_progress = null;
    target.tv_topview2_flow_total = null;
    target.tv_topview2_flow_useable = null;
    target.tv_topview2_flow_used = null;
    target.tv_flow_low_hint = null;
    target.content_scrolling = null;
  }
}
