/*
 * Binds the lock screen's annotated fields to views under a source view and later clears them. The
 * constructor looks up each id, fails if a required view is missing or has the wrong type, and
 * assigns the activity's fields. unbind sets those fields back to null.
 */
package com.jalnovia.app.mvp.module.lockpattern;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class LockPatternActivity_ViewBinding implements Unbinder {
  private LockPatternActivity target;

  @UiThread
  public LockPatternActivity_ViewBinding(LockPatternActivity target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.lk, "field 'mTvContent'", TextView.class);
    target.mLockView = Utils.findRequiredViewAsType(source, R.id.ll, "field 'mLockView'", LockPatternViewEx.class);
    target.mLayBottom = Utils.findRequiredView(source, R.id.lm, "field 'mLayBottom'");
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.pc, "field 'btnBack'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.n5, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockPatternActivity target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mLockView = null;
    target.mLayBottom = null;
    target.btnBack = null;
    target.title = null;
  }
}
