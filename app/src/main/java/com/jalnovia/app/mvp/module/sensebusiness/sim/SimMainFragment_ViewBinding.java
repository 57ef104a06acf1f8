/*
 * Looks up SimMainFragment's six guide labels by view id and assigns them to its fields; unbind
 * clears them. initViews later copies these fields into guideViews in order, so a missing label
 * fails here instead of leaving a null in that array.
 */
package com.jalnovia.app.mvp.module.sensebusiness.sim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class SimMainFragment_ViewBinding implements Unbinder {
  private SimMainFragment target;

  @UiThread
  public SimMainFragment_ViewBinding(SimMainFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the inflated view or does
    // not belong to a TextView.
    target.tv_guide_1 = Utils.findRequiredViewAsType(source, R.id.ann, "field 'tv_guide_1'",
        TextView.class);
    target.tv_guide_3 = Utils.findRequiredViewAsType(source, R.id.ano, "field 'tv_guide_3'",
        TextView.class);
    target.tv_guide_4 = Utils.findRequiredViewAsType(source, R.id.anp, "field 'tv_guide_4'",
        TextView.class);
    target.tv_guide_5 = Utils.findRequiredViewAsType(source, R.id.anq, "field 'tv_guide_5'",
        TextView.class);
    target.tv_guide_6 = Utils.findRequiredViewAsType(source, R.id.anr, "field 'tv_guide_6'",
        TextView.class);
    target.tv_guide_7 = Utils.findRequiredViewAsType(source, R.id.ans, "field 'tv_guide_7'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimMainFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_guide_1 = null;
    target.tv_guide_3 = null;
    target.tv_guide_4 = null;
    target.tv_guide_5 = null;
    target.tv_guide_6 = null;
    target.tv_guide_7 = null;
  }
}
