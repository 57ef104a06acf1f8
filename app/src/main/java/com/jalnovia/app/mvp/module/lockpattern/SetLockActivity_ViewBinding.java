/*
 * Butter Knife binding for SetLockActivity. The constructor looks up the back view, title, set
 * button and checkbox in the given root view and assigns them to the activity's fields, failing if
 * any is missing or of the wrong type. unbind nulls those fields and drops the activity reference,
 * so a second unbind throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.lockpattern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class SetLockActivity_ViewBinding implements Unbinder {
  private SetLockActivity target;

  @UiThread
  public SetLockActivity_ViewBinding(SetLockActivity target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.pc, "field 'mBtnBack'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.n5, "field 'mTitle'", TextView.class);
    target.mBtnSet = Utils.findRequiredViewAsType(source, R.id.oh, "field 'mBtnSet'", Button.class);
    target.mCbSet = Utils.findRequiredViewAsType(source, R.id.og, "field 'mCbSet'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTitle = null;
    target.mBtnSet = null;
    target.mCbSet = null;
  }
}
