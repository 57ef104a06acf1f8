/*
 * Binds the five text views of SimSuccessFragment with Butter Knife. The constructor looks up each
 * view by the ids matching its @BindView fields and assigns them. unbind nulls them. A missing or
 * wrongly typed view makes findRequiredViewAsType throw during binding.
 */
package com.jalnovia.app.mvp.module.opencard.sim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class SimSuccessFragment_ViewBinding implements Unbinder {
  private SimSuccessFragment target;

  @UiThread
  public SimSuccessFragment_ViewBinding(SimSuccessFragment target, View source) {
    this.target = target;

    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.a5a, "field 'tv_tel'", TextView.class);
    target.tv_sim = Utils.findRequiredViewAsType(source, R.id.a8j, "field 'tv_sim'", TextView.class);
    target.tv_imsi = Utils.findRequiredViewAsType(source, R.id.a8k, "field 'tv_imsi'", TextView.class);
    target.tv_tip_title = Utils.findRequiredViewAsType(source, R.id.xw, "field 'tv_tip_title'", TextView.class);
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.xz, "field 'tv_top'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimSuccessFragment target = this.target;
    // Because target is cleared on the first call, unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tel = null;
    target.tv_sim = null;
    target.tv_imsi = null;
    target.tv_tip_title = null;
    target.tv_top = null;
  }
}
