/*
 * Connects IotChooseNumFragment's two tab TextViews to the views in its layout and clears them
 * again in unbind.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class IotChooseNumFragment_ViewBinding implements Unbinder {
  private IotChooseNumFragment target;

  @UiThread
  public IotChooseNumFragment_ViewBinding(IotChooseNumFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and it
    // names the field in the message.
    target.tab_left = Utils.findRequiredViewAsType(source, R.id.ae6, "field 'tab_left'", TextView.class);
    target.tab_right = Utils.findRequiredViewAsType(source, R.id.ae7, "field 'tab_right'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IotChooseNumFragment target = this.target;
    // target is nulled first, so a second unbind call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_left = null;
    target.tab_right = null;
  }
}
