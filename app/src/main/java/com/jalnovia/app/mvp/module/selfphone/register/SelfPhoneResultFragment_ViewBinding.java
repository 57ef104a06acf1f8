/*
 * Wires SelfPhoneResultFragment's recycler list and submit-result text view from a root view, and
 * clears them again on unbind.
 */
package com.jalnovia.app.mvp.module.selfphone.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class SelfPhoneResultFragment_ViewBinding implements Unbinder {
  private SelfPhoneResultFragment target;

  @UiThread
  public SelfPhoneResultFragment_ViewBinding(SelfPhoneResultFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout mismatch surfaces here.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.nc, "field 'xRecyclerView'", XRecyclerView.class);
    target.tv_submit_result = Utils.findRequiredViewAsType(source, R.id.aml, "field 'tv_submit_result'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfPhoneResultFragment target = this.target;
    // A second unbind call throws instead of clearing an already released target again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.tv_submit_result = null;
  }
}
