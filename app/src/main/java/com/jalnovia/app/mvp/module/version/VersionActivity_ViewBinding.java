/*
 * Binding object that looks up each of VersionActivity's annotated views by id in a source view
 * and assigns it to the matching field, then clears those fields on unbind. findRequiredViewAsType
 * fails if a view is missing or has the wrong type, and the field string passed with it names the
 * field in that failure.
 */
package com.jalnovia.app.mvp.module.version;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class VersionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so it also marks whether the bindings are still
   * live.
   */
  private VersionActivity target;

  @UiThread
  public VersionActivity_ViewBinding(VersionActivity target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.pc, "field 'mBtnBack'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.n5, "field 'mTitle'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.bgh, "field 'tv_version'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.x3, "field 'tv_name'", TextView.class);
    target.iv_version = Utils.findRequiredViewAsType(source, R.id.bgf, "field 'iv_version'", ImageView.class);
    target.tv_subName = Utils.findRequiredViewAsType(source, R.id.bgg, "field 'tv_subName'", TextView.class);
    target.tv_reload = Utils.findRequiredViewAsType(source, R.id.bgi, "field 'tv_reload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTitle = null;
    target.tv_version = null;
    target.tv_name = null;
    target.iv_version = null;
    target.tv_subName = null;
    target.tv_reload = null;
  }
}
