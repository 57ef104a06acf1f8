/*
 * Binds ShareFlowFragment's three view fields to views found by id in the given root, and clears
 * them again. The constructor fills the fields, and unbind nulls them.
 */
package com.jalnovia.app.mvp.module.flowmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class ShareFlowFragment_ViewBinding implements Unbinder {
  private ShareFlowFragment target;

  @UiThread
  public ShareFlowFragment_ViewBinding(ShareFlowFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the message names the field.
    target.ll_share_flow_topview = Utils.findRequiredViewAsType(source, R.id.anm, "field 'll_share_flow_topview'", LinearLayout.class);
    target.tv_flow_low_hint = Utils.findRequiredViewAsType(source, R.id.a6a, "field 'tv_flow_low_hint'", TextView.class);
    target.content_scrolling = Utils.findRequiredViewAsType(source, R.id.wa, "field 'content_scrolling'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFlowFragment target = this.target;
    // unbind works once; a second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_share_flow_topview = null;
    target.tv_flow_low_hint = null;
    target.content_scrolling = null;
  }
}
