/*
 * Connects the activity's annotated camera views to the layout by id on construction, and nulls
 * them on unbind. findRequiredViewAsType throws when an id is missing or has another view type. A
 * second unbind throws IllegalStateException because target is cleared first.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class RealNameTakePhotoActivity_ViewBinding implements Unbinder {
  private RealNameTakePhotoActivity target;

  /**
   * Runs on the UI thread; source is the root view searched for each id.
   */
  @UiThread
  public RealNameTakePhotoActivity_ViewBinding(RealNameTakePhotoActivity target, View source) {
    this.target = target;

    target.iv_bg_model = Utils.findRequiredViewAsType(source, R.id.jg, "field 'iv_bg_model'", ImageView.class);
    target.reset = Utils.findRequiredViewAsType(source, R.id.jk, "field 'reset'", TextView.class);
    target.used = Utils.findRequiredViewAsType(source, R.id.jm, "field 'used'", TextView.class);
    target.tv_tip_top = Utils.findRequiredViewAsType(source, R.id.jd, "field 'tv_tip_top'", TextView.class);
    target.tv_tip_left = Utils.findRequiredViewAsType(source, R.id.jf, "field 'tv_tip_left'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.je, "field 'back'", ImageView.class);
    target.take = Utils.findRequiredViewAsType(source, R.id.jl, "field 'take'", ImageView.class);
    target.show = Utils.findRequiredViewAsType(source, R.id.jh, "field 'show'", ImageView.class);
    target.light = Utils.findRequiredViewAsType(source, R.id.jj, "field 'light'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameTakePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg_model = null;
    target.reset = null;
    target.used = null;
    target.tv_tip_top = null;
    target.tv_tip_left = null;
    target.back = null;
    target.take = null;
    target.show = null;
    target.light = null;
  }
}
