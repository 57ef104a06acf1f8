/*
 * Binds six view fields of TvImsChooseTelnumDialogView to views found by id in the inflated
 * layout, and releases them again in unbind. The fragment's initViews relies on these fields being
 * filled, since it sets adapters and listeners on them.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TvImsChooseTelnumDialogView_ViewBinding implements Unbinder {
  private TvImsChooseTelnumDialogView target;

  @UiThread
  public TvImsChooseTelnumDialogView_ViewBinding(TvImsChooseTelnumDialogView target,
      View source) {
    this.target = target;

    target.mTelNumTag = Utils.findRequiredViewAsType(source, R.id.afm, "field 'mTelNumTag'", TagFlowLayout.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.afd, "field 'mNextBtn'", TextView.class);
    target.package_list = Utils.findRequiredViewAsType(source, R.id.afn, "field 'package_list'", XRecyclerView.class);
    // view is taken as a bare View; the fragment both hides it and searches inside it for its
    // lazily cached child widgets.
    target.view = Utils.findRequiredView(source, R.id.afr, "field 'view'");
    target.cancel = Utils.findRequiredViewAsType(source, R.id.adp, "field 'cancel'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.afq, "field 'refresh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvImsChooseTelnumDialogView target = this.target;
    // Clearing happens only once: a repeated unbind throws instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTelNumTag = null;
    target.mNextBtn = null;
    target.package_list = null;
    target.view = null;
    target.cancel = null;
    target.refresh = null;
  }
}
