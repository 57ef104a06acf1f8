/*
 * Connects ChooseDiscountFragment to its inflated layout. The constructor finds the phone field,
 * IMEI field, scan icon, query button and list by id and stores them in the fragment's fields.
 * unbind drops all five references, so the fragment no longer holds the views.
 */
package com.jalnovia.app.mvp.module.selfphone.discount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class ChooseDiscountFragment_ViewBinding implements Unbinder {
  private ChooseDiscountFragment target;

  @UiThread
  public ChooseDiscountFragment_ViewBinding(ChooseDiscountFragment target, View source) {
    this.target = target;

    // Each lookup passes a field description that is used in the error when the id is missing or
    // the view has another type. These ids must stay in step with the @BindView ids in the
    // fragment.
    target.query_tel = Utils.findRequiredViewAsType(source, R.id.al4, "field 'query_tel'", EditText.class);
    target.query_imei = Utils.findRequiredViewAsType(source, R.id.al7, "field 'query_imei'", EditText.class);
    target.query_scan = Utils.findRequiredViewAsType(source, R.id.al6, "field 'query_scan'", ImageView.class);
    target.query_btn = Utils.findRequiredViewAsType(source, R.id.al8, "field 'query_btn'", Button.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.al9, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDiscountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.query_tel = null;
    target.query_imei = null;
    target.query_scan = null;
    target.query_btn = null;
    target.xRecyclerView = null;
  }
}
