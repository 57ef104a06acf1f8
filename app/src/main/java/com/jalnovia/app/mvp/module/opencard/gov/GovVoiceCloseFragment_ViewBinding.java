/*
 * Binds ly_bottom and rec_result of a GovVoiceCloseFragment using ButterKnife's required typed
 * lookups, which throw on a missing id or a wrong view class. unbind nulls both fields, and a
 * second unbind throws.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import app.framework.base.view.IvTvIvTvLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class GovVoiceCloseFragment_ViewBinding implements Unbinder {
  private GovVoiceCloseFragment target;

  @UiThread
  public GovVoiceCloseFragment_ViewBinding(GovVoiceCloseFragment target, View source) {
    this.target = target;

    target.ly_bottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'ly_bottom'", IvTvIvTvLayout.class);
    target.rec_result = Utils.findRequiredViewAsType(source, R.id.rec_result, "field 'rec_result'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovVoiceCloseFragment target = this.target;
    // A repeated unbind fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_bottom = null;
    target.rec_result = null;
  }
}
