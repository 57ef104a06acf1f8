/*
 * Binds BaseFilterFragment's filter container and commit button by id, failing on a missing view.
 * unbind nulls both along with the target, so it can run only once before throwing
 * IllegalStateException.
 */
package com.jalnovia.app.mvp.module.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class BaseFilterFragment_ViewBinding implements Unbinder {
  private BaseFilterFragment target;

  @UiThread
  public BaseFilterFragment_ViewBinding(BaseFilterFragment target, View source) {
    this.target = target;

    target.ly_filter_item = Utils.findRequiredViewAsType(source, R.id.xq, "field 'ly_filter_item'", LinearLayout.class);
    target.btn_commit = Utils.findRequiredViewAsType(source, R.id.xr, "field 'btn_commit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the target first so any second unbind is rejected by the check above.
    this.target = null;

    target.ly_filter_item = null;
    target.btn_commit = null;
  }
}
