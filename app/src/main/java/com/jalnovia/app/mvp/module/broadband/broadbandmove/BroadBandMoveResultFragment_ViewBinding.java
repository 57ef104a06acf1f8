/*
 * Binds and releases the result fragment's views for ButterKnife. The constructor looks up each
 * annotated id in the inflated source view and assigns it to the matching field, and unbind nulls
 * those fields again.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandmove;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class BroadBandMoveResultFragment_ViewBinding implements Unbinder {
  private BroadBandMoveResultFragment target;

  @UiThread
  public BroadBandMoveResultFragment_ViewBinding(BroadBandMoveResultFragment target, View source) {
    this.target = target;

    // Each lookup is required. The quoted field name labels the error raised when an id is absent
    // from the layout.
    target.tips_view = Utils.findRequiredView(source, R.id.agl, "field 'tips_view'");
    target.line1 = Utils.findRequiredView(source, R.id.agm, "field 'line1'");
    target.first_view = Utils.findRequiredView(source, R.id.agn, "field 'first_view'");
    target.second_view = Utils.findRequiredView(source, R.id.ago, "field 'second_view'");
    target.third_view = Utils.findRequiredView(source, R.id.agp, "field 'third_view'");
    target.button = Utils.findRequiredViewAsType(source, R.id.agq, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadBandMoveResultFragment target = this.target;
    // unbind works once: target is cleared first, so a second call throws instead of touching the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tips_view = null;
    target.line1 = null;
    target.first_view = null;
    target.second_view = null;
    target.third_view = null;
    target.button = null;
  }
}
