/*
 * Binds a JiFenActivityFragmentV3 to its views through ButterKnife's Unbinder. The constructor
 * finds two required views in source and stores them in the target's fields. unbind clears those
 * fields and the stored target.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class JiFenActivityFragmentV3_ViewBinding implements Unbinder {
  private JiFenActivityFragmentV3 target;

  @UiThread
  public JiFenActivityFragmentV3_ViewBinding(JiFenActivityFragmentV3 target, View source) {
    this.target = target;

    // Each lookup fails at bind time if source has no view with that id, or if the view is not of
    // the requested class.
    target.activity_lsit = Utils.findRequiredViewAsType(source, R.id.aex, "field 'activity_lsit'", XRecyclerView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.aew, "field 'parent'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    JiFenActivityFragmentV3 target = this.target;
    // unbind sets target to null before clearing the fields, so a second unbind call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_lsit = null;
    target.parent = null;
  }
}
