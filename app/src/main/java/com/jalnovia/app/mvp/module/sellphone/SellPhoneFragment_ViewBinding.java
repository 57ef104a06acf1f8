/*
 * Assigns SellPhoneFragment's search icon, search bar and five recycler lists from a root view by
 * id, and sets all seven back to null on unbind.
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

public class SellPhoneFragment_ViewBinding implements Unbinder {
  private SellPhoneFragment target;

  @UiThread
  public SellPhoneFragment_ViewBinding(SellPhoneFragment target, View source) {
    this.target = target;

    target.search_iv = Utils.findRequiredViewAsType(source, R.id.amm, "field 'search_iv'", ImageView.class);
    // search_bar is declared as a plain View, so findRequiredView does no class check; the other
    // six views are checked against their class.
    target.search_bar = Utils.findRequiredView(source, R.id.n9, "field 'search_bar'");
    // Each list gets its own id, from amn for the hot-sell grid through amr for the backlog list.
    target.rec_grid_hot_sell = Utils.findRequiredViewAsType(source, R.id.amn, "field 'rec_grid_hot_sell'", XRecyclerView.class);
    target.rec_grid_qu_dao = Utils.findRequiredViewAsType(source, R.id.amo, "field 'rec_grid_qu_dao'", XRecyclerView.class);
    target.rec_activity = Utils.findRequiredViewAsType(source, R.id.amp, "field 'rec_activity'", XRecyclerView.class);
    target.rec_new = Utils.findRequiredViewAsType(source, R.id.amq, "field 'rec_new'", XRecyclerView.class);
    target.rec_backlog = Utils.findRequiredViewAsType(source, R.id.amr, "field 'rec_backlog'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellPhoneFragment target = this.target;
    // The target is captured and cleared before its fields, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_iv = null;
    target.search_bar = null;
    target.rec_grid_hot_sell = null;
    target.rec_grid_qu_dao = null;
    target.rec_activity = null;
    target.rec_new = null;
    target.rec_backlog = null;
  }
}
