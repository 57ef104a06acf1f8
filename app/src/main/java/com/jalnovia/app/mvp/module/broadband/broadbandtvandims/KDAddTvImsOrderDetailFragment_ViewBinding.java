/*
 * Connects the order-detail fragment's view fields to its inflated layout and later detaches them.
 * The constructor looks up each view in source by resource id and writes it directly into the
 * fragment's package-visible field, so the fragment can use those fields only after construction.
 * unbind clears them again and may run only once per binding.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandtvandims;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class KDAddTvImsOrderDetailFragment_ViewBinding implements Unbinder {
  private KDAddTvImsOrderDetailFragment target;

  @UiThread
  public KDAddTvImsOrderDetailFragment_ViewBinding(KDAddTvImsOrderDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws with a message naming the field when the id is absent from source,
    // so a layout missing any of these ids stops binding here. Fields bound this way stay plain
    // View with no cast.
    target.mKdAccount = Utils.findRequiredView(source, R.id.afs, "field 'mKdAccount'");
    target.mKdType = Utils.findRequiredView(source, R.id.aft, "field 'mKdType'");
    target.mKdAddress = Utils.findRequiredView(source, R.id.afu, "field 'mKdAddress'");
    target.mImsTel = Utils.findRequiredView(source, R.id.afv, "field 'mImsTel'");
    target.viewBg = Utils.findRequiredView(source, R.id.afw, "field 'viewBg'");
    // findRequiredViewAsType also casts the found view to the given class, so the element behind
    // this id must be an ImageView or binding fails.
    target.icon = Utils.findRequiredViewAsType(source, R.id.afy, "field 'icon'", ImageView.class);
    target.line = Utils.findRequiredView(source, R.id.ag2, "field 'line'");
    target.mTvPkgtitle = Utils.findRequiredViewAsType(source, R.id.afz, "field 'mTvPkgtitle'", TextView.class);
    target.mTvPkgFee = Utils.findRequiredViewAsType(source, R.id.ag0, "field 'mTvPkgFee'", TextView.class);
    target.mContractPeriod = Utils.findRequiredViewAsType(source, R.id.ag1, "field 'mContractPeriod'", TextView.class);
    target.mTvPkgDes = Utils.findRequiredViewAsType(source, R.id.afx, "field 'mTvPkgDes'", TextView.class);
    target.mPayGroup = Utils.findRequiredViewAsType(source, R.id.adg, "field 'mPayGroup'", RadioGroup.class);
    target.mPayNow = Utils.findRequiredViewAsType(source, R.id.adh, "field 'mPayNow'", RadioButton.class);
    target.mPayLater = Utils.findRequiredViewAsType(source, R.id.adi, "field 'mPayLater'", RadioButton.class);
    target.mContact = Utils.findRequiredView(source, R.id.ag4, "field 'mContact'");
    target.mTotalPrice = Utils.findRequiredView(source, R.id.ag5, "field 'mTotalPrice'");
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.ag6, "field 'mSubmitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KDAddTvImsOrderDetailFragment target = this.target;
    // A second unbind finds target already null and throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields makes any later unbind call hit the check
    // above.
    this.target = null;

    // Nulling every field drops the fragment's hold on the old view tree once the view is gone.
    target.mKdAccount = null;
    target.mKdType = null;
    target.mKdAddress = null;
    target.mImsTel = null;
    target.viewBg = null;
    target.icon = null;
    target.line = null;
    target.mTvPkgtitle = null;
    target.mTvPkgFee = null;
    target.mContractPeriod = null;
    target.mTvPkgDes = null;
    target.mPayGroup = null;
    target.mPayNow = null;
    target.mPayLater = null;
    target.mContact = null;
    target.mTotalPrice = null;
    target.mSubmitBtn = null;
  }
}
