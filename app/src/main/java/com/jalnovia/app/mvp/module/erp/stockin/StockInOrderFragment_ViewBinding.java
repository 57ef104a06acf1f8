/*
 * Connects StockInOrderFragment's five view fields to the views with matching ids under the given
 * root. The constructor looks each view up and casts it, failing with an exception that names the
 * field if a view is missing or of the wrong type. unbind sets the same fields back to null.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.framework.base.view.IvTvIvTvLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class StockInOrderFragment_ViewBinding implements Unbinder {
  private StockInOrderFragment target;

  @UiThread
  public StockInOrderFragment_ViewBinding(StockInOrderFragment target, View source) {
    this.target = target;

    target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
    target.rb_off = Utils.findRequiredViewAsType(source, R.id.aox, "field 'rb_off'", RadioButton.class);
    target.rb_on = Utils.findRequiredViewAsType(source, R.id.aoy, "field 'rb_on'", RadioButton.class);
    target.ly_bottom = Utils.findRequiredViewAsType(source, R.id.jv, "field 'ly_bottom'", IvTvIvTvLayout.class);
    target.tv_add_supplier = Utils.findRequiredViewAsType(source, R.id.aow, "field 'tv_add_supplier'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockInOrderFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_result = null;
    target.rb_off = null;
    target.rb_on = null;
    target.ly_bottom = null;
    target.tv_add_supplier = null;
  }
}
