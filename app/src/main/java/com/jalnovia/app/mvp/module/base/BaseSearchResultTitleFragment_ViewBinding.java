/*
 * Attaches BaseSearchResultTitleFragment's left title, search box and search text views by id from
 * the given root view, failing when a required view is missing or has the wrong type, and detaches
 * all three on unbind.
 */
package com.jalnovia.app.mvp.module.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class BaseSearchResultTitleFragment_ViewBinding implements Unbinder {
  private BaseSearchResultTitleFragment target;

  @UiThread
  public BaseSearchResultTitleFragment_ViewBinding(BaseSearchResultTitleFragment target,
      View source) {
    this.target = target;

    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    target.ly_search = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'ly_search'", RelativeLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSearchResultTitleFragment target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_left = null;
    target.ly_search = null;
    target.tv_search = null;
  }
}
