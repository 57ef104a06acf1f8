/*
 * Copies four views from TransactionDiscountFragment's inflated layout into the fragment's fields
 * in the constructor, and nulls them again on unbind. The constructor must run after the source
 * view exists, because findRequiredViewAsType throws if an id is missing or has another type. Each
 * binding can be unbound only once.
 */
package com.jalnovia.app.mvp.module.selfphone.discount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class TransactionDiscountFragment_ViewBinding implements Unbinder {
  private TransactionDiscountFragment target;

  @UiThread
  public TransactionDiscountFragment_ViewBinding(TransactionDiscountFragment target,
      View source) {
    this.target = target;

    target.prdpic_iv = Utils.findRequiredViewAsType(source, R.id.alc, "field 'prdpic_iv'", ImageView.class);
    target.prdname_tv = Utils.findRequiredViewAsType(source, R.id.ald, "field 'prdname_tv'", TextView.class);
    target.detail_layout = Utils.findRequiredViewAsType(source, R.id.al_, "field 'detail_layout'", RelativeLayout.class);
    target.transact_btn = Utils.findRequiredViewAsType(source, R.id.alf, "field 'transact_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDiscountFragment target = this.target;
    // A second unbind finds target already null and fails here rather than nulling the fragment's
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prdpic_iv = null;
    target.prdname_tv = null;
    target.detail_layout = null;
    target.transact_btn = null;
  }
}
