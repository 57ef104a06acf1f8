/*
 * Connects BroadBandUpdateResultFragment to its layout. It looks up six views, ids agl through
 * agq, in the source view and assigns them to the fragment's fields, and unbind nulls the same six
 * fields. A binding can be unbound only once, after which it drops its target reference.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandupdate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class BroadBandUpdateResultFragment_ViewBinding implements Unbinder {
  private BroadBandUpdateResultFragment target;

  @UiThread
  public BroadBandUpdateResultFragment_ViewBinding(BroadBandUpdateResultFragment target,
      View source) {
    this.target = target;

    target.tips_view = Utils.findRequiredView(source, R.id.agl, "field 'tips_view'");
    target.line1 = Utils.findRequiredView(source, R.id.agm, "field 'line1'");
    target.first_view = Utils.findRequiredView(source, R.id.agn, "field 'first_view'");
    target.second_view = Utils.findRequiredView(source, R.id.ago, "field 'second_view'");
    target.third_view = Utils.findRequiredView(source, R.id.agp, "field 'third_view'");
    // Also casts the view to Button, and fails if the view under agq is of another type.
    target.button = Utils.findRequiredViewAsType(source, R.id.agq, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadBandUpdateResultFragment target = this.target;
    // Guards against a double unbind: the first call cleared target, so a repeat throws here.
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
