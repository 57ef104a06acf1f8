/*
 * Binds the single list view of JoinO2ONewRetailFragment to its xRecyclerView field, and clears it
 * on unbind.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class JoinO2ONewRetailFragment_ViewBinding implements Unbinder {
  private JoinO2ONewRetailFragment target;

  @UiThread
  public JoinO2ONewRetailFragment_ViewBinding(JoinO2ONewRetailFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinO2ONewRetailFragment target = this.target;
    // Clearing target before touching the fields makes a repeated unbind throw rather than run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
