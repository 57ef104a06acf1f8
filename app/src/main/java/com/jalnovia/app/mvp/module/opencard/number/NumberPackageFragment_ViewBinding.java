package com.jalnovia.app.mvp.module.opencard.number;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

/**
 * Binds NumberPackageFragment's six annotated view fields to views found under a root view, and
 * clears them again. The constructor looks up each field by its resource id and expected type.
 * unbind nulls every field and drops the target, so the fragment cannot keep stale views.
 */
public class NumberPackageFragment_ViewBinding implements Unbinder {
  private NumberPackageFragment target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which fails if the id is missing or the
   * view is of another type. The quoted field name identifies the field in that failure.
   */
  @UiThread
  public NumberPackageFragment_ViewBinding(NumberPackageFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.x3, "field 'tv_name'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.agw, "field 'tv_detail'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.agy, "field 'tv_next'", TextView.class);
    target.tv_select_package = Utils.findRequiredViewAsType(source, R.id.agx, "field 'tv_select_package'", TextView.class);
    target.iv_detail = Utils.findRequiredViewAsType(source, R.id.ed, "field 'iv_detail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberPackageFragment target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.tv_name = null;
    target.tv_detail = null;
    target.tv_next = null;
    target.tv_select_package = null;
    target.iv_detail = null;
  }
}
