/*
 * Butter Knife view binding for StockOutOrderFragment. The constructor finds and casts the four
 * views, and it fails if one is missing. unbind clears the target and then the fields, and it
 * allows a single call.
 */
package com.jalnovia.app.mvp.module.erp.stockout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.view.IvTvIvTvLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class StockOutOrderFragment_ViewBinding implements Unbinder {
  private StockOutOrderFragment target;

  @UiThread
  public StockOutOrderFragment_ViewBinding(StockOutOrderFragment target, View source) {
    this.target = target;

    target.ly_bottom = Utils.findRequiredViewAsType(source, R.id.jv, "field 'ly_bottom'", IvTvIvTvLayout.class);
    target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
    target.ly_total_price = Utils.findRequiredViewAsType(source, R.id.apj, "field 'ly_total_price'", LinearLayout.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.ahi, "field 'tv_total_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockOutOrderFragment target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_bottom = null;
    target.rec_result = null;
    target.ly_total_price = null;
    target.tv_total_price = null;
  }
}
