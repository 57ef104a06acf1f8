/*
 * Connects the price fragment to its layout: the constructor finds each view under the source view
 * by resource id, casts it to the field's declared type and stores it on the fragment, and unbind
 * drops the fragment reference and nulls the same fields. The constructor is marked for the UI
 * thread and must run before the fragment touches any bound view, and unbind works only once per
 * binding.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.view.IvTvIvTvLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class StockInPriceFragment_ViewBinding implements Unbinder {
  private StockInPriceFragment target;

  @UiThread
  public StockInPriceFragment_ViewBinding(StockInPriceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field description, if the
    // id is absent from the source view or the view has another type, so a layout mismatch fails
    // here rather than as a later null.
    target.et_price = Utils.findRequiredViewAsType(source, R.id.aoz, "field 'et_price'", EditText.class);
    // lay_num is declared as a plain View, so it is looked up without a cast.
    target.lay_num = Utils.findRequiredView(source, R.id.ap3, "field 'lay_num'");
    target.et_num = Utils.findRequiredViewAsType(source, R.id.ap4, "field 'et_num'", EditText.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.x3, "field 'tv_name'", TextView.class);
    target.tv_price_jd = Utils.findRequiredViewAsType(source, R.id.ap0, "field 'tv_price_jd'", TextView.class);
    target.tv_price_tb = Utils.findRequiredViewAsType(source, R.id.ap1, "field 'tv_price_tb'", TextView.class);
    target.tv_price_sn = Utils.findRequiredViewAsType(source, R.id.ap2, "field 'tv_price_sn'", TextView.class);
    target.ly_bottom = Utils.findRequiredViewAsType(source, R.id.jv, "field 'ly_bottom'", IvTvIvTvLayout.class);
    target.rec_result = Utils.findRequiredViewAsType(source, R.id.nc, "field 'rec_result'", XRecyclerView.class);
    target.tv_add_imei = Utils.findRequiredViewAsType(source, R.id.ap5, "field 'tv_add_imei'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockInPriceFragment target = this.target;
    // The reference is nulled just below, so a second call reaches this check and throws instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_price = null;
    target.lay_num = null;
    target.et_num = null;
    target.tv_name = null;
    target.tv_price_jd = null;
    target.tv_price_tb = null;
    target.tv_price_sn = null;
    target.ly_bottom = null;
    target.rec_result = null;
    target.tv_add_imei = null;
  }
}
