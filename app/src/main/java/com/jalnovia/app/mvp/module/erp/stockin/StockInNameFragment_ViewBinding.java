/*
 * Binds StockInNameFragment's two radio buttons, search bar, search text and result list by id,
 * and a missing required view makes the lookup fail. unbind clears the back-reference and then
 * every bound field, and it throws if called twice.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class StockInNameFragment_ViewBinding implements Unbinder {
  private StockInNameFragment target;

  @UiThread
  public StockInNameFragment_ViewBinding(StockInNameFragment target, View source) {
    this.target = target;

    target.rb_left = Utils.findRequiredViewAsType(source, R.id.a67, "field 'rb_left'", RadioButton.class);
    target.rb_right = Utils.findRequiredViewAsType(source, R.id.a68, "field 'rb_right'", RadioButton.class);
    target.view_search_bar = Utils.findRequiredView(source, R.id.aok, "field 'view_search_bar'");
    target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.fa, "field 'tv_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockInNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a later unbind call fail.
    this.target = null;

    target.rb_left = null;
    target.rb_right = null;
    target.view_search_bar = null;
    target.rec_result = null;
    target.tv_search = null;
  }
}
