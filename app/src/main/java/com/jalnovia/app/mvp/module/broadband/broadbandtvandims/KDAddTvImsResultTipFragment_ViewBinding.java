/*
 * Connects the result fragment's seven view fields to its layout and clears them on unbind. Each
 * lookup throws when its id is missing, so the fragment's initViews can rely on non-null fields
 * only after this constructor succeeds. unbind nulls its target first, so a second call throws.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandtvandims;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class KDAddTvImsResultTipFragment_ViewBinding implements Unbinder {
  private KDAddTvImsResultTipFragment target;

  @UiThread
  public KDAddTvImsResultTipFragment_ViewBinding(KDAddTvImsResultTipFragment target, View source) {
    this.target = target;

    // mPic must be an ImageView, and mTip and mNextBtn must be TextViews, because
    // findRequiredViewAsType casts to those classes. The four row containers stay plain Views for
    // the fragment to wrap.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.eu, "field 'mPic'", ImageView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.ev, "field 'mTip'", TextView.class);
    target.mOrderIdView = Utils.findRequiredView(source, R.id.ag8, "field 'mOrderIdView'");
    target.mTvPkgNameView = Utils.findRequiredView(source, R.id.ag9, "field 'mTvPkgNameView'");
    target.mImsTelView = Utils.findRequiredView(source, R.id.ag_, "field 'mImsTelView'");
    target.mKdAddressView = Utils.findRequiredView(source, R.id.aga, "field 'mKdAddressView'");
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.agb, "field 'mNextBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KDAddTvImsResultTipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
    target.mTip = null;
    target.mOrderIdView = null;
    target.mTvPkgNameView = null;
    target.mImsTelView = null;
    target.mKdAddressView = null;
    target.mNextBtn = null;
  }
}
