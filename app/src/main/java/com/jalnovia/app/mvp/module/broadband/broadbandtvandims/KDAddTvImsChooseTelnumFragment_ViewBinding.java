/*
 * Binds KDAddTvImsChooseTelnumFragment's view fields to the views in its layout and clears them
 * again, following ButterKnife's Unbinder contract. The constructor looks up each id in the source
 * view, and unbind sets the same fields back to null.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandtvandims;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class KDAddTvImsChooseTelnumFragment_ViewBinding implements Unbinder {
  private KDAddTvImsChooseTelnumFragment target;

  @UiThread
  public KDAddTvImsChooseTelnumFragment_ViewBinding(KDAddTvImsChooseTelnumFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, so a layout that lacks any of these ids fails
    // at bind time instead of later.
    target.mKdAccount = Utils.findRequiredView(source, R.id.afi, "field 'mKdAccount'");
    target.mKdAddress = Utils.findRequiredView(source, R.id.afj, "field 'mKdAddress'");
    target.mTvName = Utils.findRequiredView(source, R.id.afk, "field 'mTvName'");
    target.mTvPrice = Utils.findRequiredView(source, R.id.afl, "field 'mTvPrice'");
    // findRequiredViewAsType also casts the view to the field's type.
    target.mTelNumTag = Utils.findRequiredViewAsType(source, R.id.afm, "field 'mTelNumTag'", TagFlowLayout.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.afd, "field 'mNextBtn'", TextView.class);
    target.package_list = Utils.findRequiredViewAsType(source, R.id.afn, "field 'package_list'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KDAddTvImsChooseTelnumFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.mKdAccount = null;
    target.mKdAddress = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mTelNumTag = null;
    target.mNextBtn = null;
    target.package_list = null;
  }
}
