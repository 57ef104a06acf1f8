/*
 * Binds the five views of IotChoosePkgFragment by id from the inflated layout and clears them
 * again. The constructor fills the fragment's package-private fields through ButterKnife's
 * Utils.findRequiredViewAsType, which takes each field name for its error message. unbind nulls
 * those fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class IotChoosePkgFragment_ViewBinding implements Unbinder {
  private IotChoosePkgFragment target;

  @UiThread
  public IotChoosePkgFragment_ViewBinding(IotChoosePkgFragment target, View source) {
    this.target = target;

    target.mMainList = Utils.findRequiredViewAsType(source, R.id.aei, "field 'mMainList'", XRecyclerView.class);
    target.mTerminalList = Utils.findRequiredViewAsType(source, R.id.aej, "field 'mTerminalList'", XRecyclerView.class);
    target.mCrmPrdList = Utils.findRequiredViewAsType(source, R.id.ael, "field 'mCrmPrdList'", XRecyclerView.class);
    target.mOtherPrdList = Utils.findRequiredViewAsType(source, R.id.aek, "field 'mOtherPrdList'", XRecyclerView.class);
    target.mGoNextBtn = Utils.findRequiredViewAsType(source, R.id.aeh, "field 'mGoNextBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IotChoosePkgFragment target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainList = null;
    target.mTerminalList = null;
    target.mCrmPrdList = null;
    target.mOtherPrdList = null;
    target.mGoNextBtn = null;
  }
}
