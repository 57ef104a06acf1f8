/*
 * Binds SmartNetworkingChoosePkgFragment's views. The three info rows are looked up as plain
 * views, the package list as an XRecyclerView and the button as a TextView. unbind clears all five
 * fields.
 */
package com.jalnovia.app.mvp.module.digitalhome.smartnetworking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class SmartNetworkingChoosePkgFragment_ViewBinding implements Unbinder {
  private SmartNetworkingChoosePkgFragment target;

  @UiThread
  public SmartNetworkingChoosePkgFragment_ViewBinding(SmartNetworkingChoosePkgFragment target,
      View source) {
    this.target = target;

    // The row views stay untyped because the fragment wraps each one in a TripleTextHolder rather
    // than using it directly.
    target.mKdAccount = Utils.findRequiredView(source, R.id.aoc, "field 'mKdAccount'");
    target.mKdAddress = Utils.findRequiredView(source, R.id.aod, "field 'mKdAddress'");
    target.mKdSpeed = Utils.findRequiredView(source, R.id.aoe, "field 'mKdSpeed'");
    target.mPkgRecView = Utils.findRequiredViewAsType(source, R.id.aof, "field 'mPkgRecView'", XRecyclerView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.aog, "field 'mBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartNetworkingChoosePkgFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKdAccount = null;
    target.mKdAddress = null;
    target.mKdSpeed = null;
    target.mPkgRecView = null;
    target.mBtn = null;
  }
}
