/*
 * Binds the nine annotated views of GotoneTakePhotoActivity to their fields by id, and clears them
 * again on unbind. The constructor runs on the UI thread after the layout is inflated, because
 * findRequiredViewAsType looks up each id in source and casts it to the field's type. unbind works
 * once: it nulls target first, so a second call throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

/**
 * 自定义相机界面
 */

public class GotoneTakePhotoActivity_ViewBinding implements Unbinder {
  private GotoneTakePhotoActivity target;

  @UiThread
  public GotoneTakePhotoActivity_ViewBinding(GotoneTakePhotoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.iv_bg_model =     Utils.findRequiredViewAsType(source, R.id.jg, "field 'iv_bg_model'",     ImageView.class);
    target.reset =           Utils.findRequiredViewAsType(source, R.id.jk, "field 'reset'",           TextView.class);
    target.used =            Utils.findRequiredViewAsType(source, R.id.jm, "field 'used'",            TextView.class);
    target.tv_tip_top =      Utils.findRequiredViewAsType(source, R.id.jd, "field 'tv_tip_top'",      TextView.class);
    target.tv_tip_left =     Utils.findRequiredViewAsType(source, R.id.jf, "field 'tv_tip_left'",     TextView.class);
    target.back =            Utils.findRequiredViewAsType(source, R.id.je, "field 'back'",            ImageView.class);
    target.take =            Utils.findRequiredViewAsType(source, R.id.jl, "field 'take'",            ImageView.class);
    target.show =            Utils.findRequiredViewAsType(source, R.id.jh, "field 'show'",            ImageView.class);
    target.light =           Utils.findRequiredViewAsType(source, R.id.jj, "field 'light'",           ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GotoneTakePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets a repeated unbind be detected at the check
    // above.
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
