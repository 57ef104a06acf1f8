/*
 * Binds RealNameAuthFragment's three photo ImageViews and its next TextView by id from the source
 * view. unbind sets them back to null so the fragment drops its view references.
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

public class RealNameAuthFragment_ViewBinding implements Unbinder {
  private RealNameAuthFragment target;

  @UiThread
  public RealNameAuthFragment_ViewBinding(RealNameAuthFragment target, View source) {
    this.target = target;

    target.iv_photo_head = Utils.findRequiredViewAsType(source, R.id.ajd, "field 'iv_photo_head'", ImageView.class);
    target.iv_photo_front = Utils.findRequiredViewAsType(source, R.id.aje, "field 'iv_photo_front'", ImageView.class);
    target.iv_photo_back = Utils.findRequiredViewAsType(source, R.id.ajf, "field 'iv_photo_back'", ImageView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.agy, "field 'tv_next'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // target is copied to a local and nulled before the fragment's fields are cleared, so the
    // binding is already marked unbound and any repeat call throws.
    RealNameAuthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo_head = null;
    target.iv_photo_front = null;
    target.iv_photo_back = null;
    target.tv_next = null;
  }
}
