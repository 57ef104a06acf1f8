/*
 * Connects BaseTitleFragment's left, middle and right title views to the inflated layout by id,
 * and releases them on unbind. Each lookup is required, so a layout that lacks one of the ids
 * fails in the constructor instead of leaving a null field.
 */
package com.jalnovia.app.mvp.module.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class BaseTitleFragment_ViewBinding implements Unbinder {
  private BaseTitleFragment target;

  @UiThread
  public BaseTitleFragment_ViewBinding(BaseTitleFragment target, View source) {
    this.target = target;

    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.pc, "field 'tv_title_left'", TextView.class);
    target.tv_title_middle = Utils.findRequiredViewAsType(source, R.id.n5, "field 'tv_title_middle'", TextView.class);
    target.tv_title_right = Utils.findRequiredViewAsType(source, R.id.y1, "field 'tv_title_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTitleFragment target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_left = null;
    target.tv_title_middle = null;
    target.tv_title_right = null;
  }
}
