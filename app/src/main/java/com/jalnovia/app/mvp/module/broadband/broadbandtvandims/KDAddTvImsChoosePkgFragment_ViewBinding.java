/*
 * Connects KDAddTvImsChoosePkgFragment's four annotated fields to views in its root: the two tag
 * containers as plain Views, the package list as an XRecyclerView and the next button as a
 * TextView. A missing or mistyped view throws. unbind clears the fields and the target, so a
 * second call throws IllegalStateException.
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

public class KDAddTvImsChoosePkgFragment_ViewBinding implements Unbinder {
  private KDAddTvImsChoosePkgFragment target;

  @UiThread
  public KDAddTvImsChoosePkgFragment_ViewBinding(KDAddTvImsChoosePkgFragment target,
      View source) {
    this.target = target;

    // A plain View lookup, because the fragment later searches inside each container for its label
    // and flow layout.
    target.mkdTvTag = Utils.findRequiredView(source, R.id.afa, "field 'mkdTvTag'");
    target.mkdImsTag = Utils.findRequiredView(source, R.id.afb, "field 'mkdImsTag'");
    target.mTvPkgRec = Utils.findRequiredViewAsType(source, R.id.afc, "field 'mTvPkgRec'", XRecyclerView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.afe, "field 'mBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KDAddTvImsChoosePkgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mkdTvTag = null;
    target.mkdImsTag = null;
    target.mTvPkgRec = null;
    target.mBtn = null;
  }
}
