/*
 * Connects IotChooseNumTabTwo's random-number view, number label and next button to its layout,
 * and clears them again in unbind.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class IotChooseNumTabTwo_ViewBinding implements Unbinder {
  private IotChooseNumTabTwo target;

  @UiThread
  public IotChooseNumTabTwo_ViewBinding(IotChooseNumTabTwo target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type, and
    // mGetRandomNum only needs to be a TextView.
    target.mGetRandomNum = Utils.findRequiredViewAsType(source, R.id.aef, "field 'mGetRandomNum'", TextView.class);
    target.mChooseNum = Utils.findRequiredViewAsType(source, R.id.ae0, "field 'mChooseNum'", TextView.class);
    target.mGoNextBtn = Utils.findRequiredViewAsType(source, R.id.aeg, "field 'mGoNextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IotChooseNumTabTwo target = this.target;
    // This fails on a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGetRandomNum = null;
    target.mChooseNum = null;
    target.mGoNextBtn = null;
  }
}
