/*
 * Binds the three toolbar views of O2OConfigToobarFragment from a root view into its fields and
 * clears them again on unbind, following the ButterKnife binding pattern.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class O2OConfigToobarFragment_ViewBinding implements Unbinder {
  private O2OConfigToobarFragment target;

  @UiThread
  public O2OConfigToobarFragment_ViewBinding(O2OConfigToobarFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name appears in that error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.ahz, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ai0, "field 'title'", TextView.class);
    target.right_tv = Utils.findRequiredViewAsType(source, R.id.ai1, "field 'right_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    O2OConfigToobarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of silently
    // nulling again.
    this.target = null;

    target.back = null;
    target.title = null;
    target.right_tv = null;
  }
}
