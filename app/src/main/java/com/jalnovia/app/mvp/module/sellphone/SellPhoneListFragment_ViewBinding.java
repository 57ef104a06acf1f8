/*
 * Assigns SellPhoneListFragment's search icon, search bar and result list from a root view, and
 * clears them on unbind so the fragment holds no views afterwards.
 */
package com.jalnovia.app.mvp.module.sellphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class SellPhoneListFragment_ViewBinding implements Unbinder {
  private SellPhoneListFragment target;

  @UiThread
  public SellPhoneListFragment_ViewBinding(SellPhoneListFragment target, View source) {
    this.target = target;

    target.search_iv = Utils.findRequiredViewAsType(source, R.id.amm, "field 'search_iv'", ImageView.class);
    // search_bar is a plain View, so it is looked up without a class check, unlike the other two
    // views.
    target.search_bar = Utils.findRequiredView(source, R.id.n9, "field 'search_bar'");
    target.rec_result = Utils.findRequiredViewAsType(source, R.id.amr, "field 'rec_result'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellPhoneListFragment target = this.target;
    // Throws on a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_iv = null;
    target.search_bar = null;
    target.rec_result = null;
  }
}
