/*
 * Connects the bottom bar field of CardSuccessGuideFragment to the view with id jv. It has to be
 * done before initViews sets the bar's click listener.
 */
package com.jalnovia.app.mvp.module.opencard.cardactivate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import app.framework.base.view.IvTvIvTvLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

/**
 * Binds only ly_bottom. unbind throws if called twice, and it clears the field.
 */
public class CardSuccessGuideFragment_ViewBinding implements Unbinder {
  private CardSuccessGuideFragment target;

  @UiThread
  public CardSuccessGuideFragment_ViewBinding(CardSuccessGuideFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if jv is missing or is not an IvTvIvTvLayout.
    target.ly_bottom = Utils.findRequiredViewAsType(source, R.id.jv, "field 'ly_bottom'", IvTvIvTvLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSuccessGuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_bottom = null;
  }
}
