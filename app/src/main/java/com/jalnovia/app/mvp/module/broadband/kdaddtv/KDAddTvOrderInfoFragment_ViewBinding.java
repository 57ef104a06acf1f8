/*
 * Binds fourteen views of KDAddTvOrderInfoFragment by id. The constructor stores each view in the
 * fragment field of the same name, and unbind sets every field back to null and drops the target.
 * Any missing id makes the lookup throw IllegalStateException, so the layout must contain all
 * fourteen.
 */
package com.jalnovia.app.mvp.module.broadband.kdaddtv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class KDAddTvOrderInfoFragment_ViewBinding implements Unbinder {
  private KDAddTvOrderInfoFragment target;

  @UiThread
  public KDAddTvOrderInfoFragment_ViewBinding(KDAddTvOrderInfoFragment target, View source) {
    this.target = target;

    // These five views are bound as plain View with findRequiredView, so no type check is made.
    // The fields that follow are cast to their widget types and throw if a view is of another
    // class.
    target.pay_account = Utils.findRequiredView(source, R.id.ya, "field 'pay_account'");
    target.contact = Utils.findRequiredView(source, R.id.yp, "field 'contact'");
    target.price_no = Utils.findRequiredView(source, R.id.yq, "field 'price_no'");
    target.bd_type = Utils.findRequiredView(source, R.id.yb, "field 'bd_type'");
    target.address = Utils.findRequiredView(source, R.id.yc, "field 'address'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.yf, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.yg, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.yh, "field 'price'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.yi, "field 'time'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.ye, "field 'des'", TextView.class);
    target.pay_group = Utils.findRequiredViewAsType(source, R.id.ym, "field 'pay_group'", RadioGroup.class);
    target.sub_button = Utils.findRequiredViewAsType(source, R.id.yr, "field 'sub_button'", Button.class);
    target.radio_now = Utils.findRequiredViewAsType(source, R.id.yn, "field 'radio_now'", RadioButton.class);
    target.radio_later = Utils.findRequiredViewAsType(source, R.id.yo, "field 'radio_later'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KDAddTvOrderInfoFragment target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_account = null;
    target.contact = null;
    target.price_no = null;
    target.bd_type = null;
    target.address = null;
    target.icon = null;
    target.title = null;
    target.price = null;
    target.time = null;
    target.des = null;
    target.pay_group = null;
    target.sub_button = null;
    target.radio_now = null;
    target.radio_later = null;
  }
}
