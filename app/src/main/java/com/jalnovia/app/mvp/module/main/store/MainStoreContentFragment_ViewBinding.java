/*
 * Binds the fragment's five view fields by id when constructed, using ButterKnife's required
 * lookups, which fail if a view is missing. unbind clears the fields again and releases the
 * target. Each binding instance can be unbound once.
 */
package com.jalnovia.app.mvp.module.main.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class MainStoreContentFragment_ViewBinding implements Unbinder {
  private MainStoreContentFragment target;

  @UiThread
  public MainStoreContentFragment_ViewBinding(MainStoreContentFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredView(source, R.id.bal, "field 'header'");
    target.title = Utils.findRequiredViewAsType(source, R.id.bao, "field 'title'", TextView.class);
    target.right_ic = Utils.findRequiredViewAsType(source, R.id.bap, "field 'right_ic'", ImageView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.baf, "field 'gridView'", XRecyclerView.class);
    target.ic_nav = Utils.findRequiredViewAsType(source, R.id.ban, "field 'ic_nav'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainStoreContentFragment target = this.target;
    // A second unbind call throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.title = null;
    target.right_ic = null;
    target.gridView = null;
    target.ic_nav = null;
  }
}
