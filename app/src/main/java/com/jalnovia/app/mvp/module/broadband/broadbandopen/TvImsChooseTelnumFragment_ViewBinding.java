/*
 * Connects the fragment's seven @BindView fields to views found by id under the given root, and
 * clears them on unbind. Each lookup uses Utils.findRequiredView or findRequiredViewAsType, with a
 * field description for the error raised when an id is missing or has the wrong type. Once unbind
 * has run, target is null, so a second unbind throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import butterknife.internal.Utils;

public class TvImsChooseTelnumFragment_ViewBinding implements Unbinder {
  private TvImsChooseTelnumFragment target;

  @UiThread
  public TvImsChooseTelnumFragment_ViewBinding(TvImsChooseTelnumFragment target, View source) {
    this.target = target;

    target.mKdAccount = Utils.findRequiredView(source, R.id.afi, "field 'mKdAccount'");
    target.mKdAddress = Utils.findRequiredView(source, R.id.afj, "field 'mKdAddress'");
    target.mTvName = Utils.findRequiredView(source, R.id.afk, "field 'mTvName'");
    target.mTvPrice = Utils.findRequiredView(source, R.id.afl, "field 'mTvPrice'");
    target.mTelNumTag = Utils.findRequiredViewAsType(source, R.id.afm, "field 'mTelNumTag'", TagFlowLayout.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.afd, "field 'mNextBtn'", TextView.class);
    target.package_list = Utils.findRequiredViewAsType(source, R.id.afn, "field 'package_list'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvImsChooseTelnumFragment target = this.target;
    // Guards against double unbinding; target is cleared before the fields so a repeat call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKdAccount = null;
    target.mKdAddress = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTelNumTag = null;
    target.mNextBtn = null;
    target.package_list = null;
  }
}
