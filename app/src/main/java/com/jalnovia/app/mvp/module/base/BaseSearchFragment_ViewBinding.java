/*
 * Attaches BaseSearchFragment's recent list and history section by id from the given root view,
 * failing when a required view is missing or has the wrong type, and detaches both on unbind.
 */
package com.jalnovia.app.mvp.module.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class BaseSearchFragment_ViewBinding implements Unbinder {
  private BaseSearchFragment target;

  @UiThread
  public BaseSearchFragment_ViewBinding(BaseSearchFragment target, View source) {
    this.target = target;

    target.rec_recent = Utils.findRequiredViewAsType(source, R.id.rec_recent, "field 'rec_recent'", XRecyclerView.class);
    target.ly_recent = Utils.findRequiredViewAsType(source, R.id.ly_recent, "field 'ly_recent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchFragment target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_recent = null;
    target.ly_recent = null;
  }
}
