/*
 * Attaches HeMobileOrderDetailFragment's view fields to views found by id under source, and
 * detaches them again in unbind. The fields are usable only after the constructor has run. unbind
 * may be called once: it drops target and then nulls every field the constructor set.
 */
package com.jalnovia.app.mvp.module.broadband.hemobile;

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

public class HeMobileOrderDetailFragment_ViewBinding implements Unbinder {
  private HeMobileOrderDetailFragment target;

  @UiThread
  public HeMobileOrderDetailFragment_ViewBinding(HeMobileOrderDetailFragment target, View source) {
    this.target = target;

    // Untyped View fields use ButterKnife's findRequiredView, which throws an exception naming the
    // quoted field when source has no view with that id.
    target.addr_view = Utils.findRequiredView(source, R.id.acy, "field 'addr_view'");
    target.phone_view = Utils.findRequiredView(source, R.id.acz, "field 'phone_view'");
    target.type_view = Utils.findRequiredView(source, R.id.ad0, "field 'type_view'");
    target.time_view = Utils.findRequiredView(source, R.id.adj, "field 'time_view'");
    target.contact_view = Utils.findRequiredView(source, R.id.adk, "field 'contact_view'");
    target.zf_view = Utils.findRequiredView(source, R.id.adl, "field 'zf_view'");
    target.price_view = Utils.findRequiredView(source, R.id.adm, "field 'price_view'");
    // Typed fields are found and cast to the given class, so a layout change that puts a different
    // widget type under the id fails here rather than at first use.
    target.package_icon = Utils.findRequiredViewAsType(source, R.id.ad3, "field 'package_icon'", ImageView.class);
    target.package_title = Utils.findRequiredViewAsType(source, R.id.ad4, "field 'package_title'", TextView.class);
    target.package_title2 = Utils.findRequiredViewAsType(source, R.id.ad5, "field 'package_title2'", TextView.class);
    target.package_title3 = Utils.findRequiredViewAsType(source, R.id.ad6, "field 'package_title3'", TextView.class);
    target.package_tips = Utils.findRequiredViewAsType(source, R.id.ad2, "field 'package_tips'", TextView.class);
    target.package2_icon = Utils.findRequiredViewAsType(source, R.id.ad_, "field 'package2_icon'", ImageView.class);
    target.package2_title = Utils.findRequiredViewAsType(source, R.id.ada, "field 'package2_title'", TextView.class);
    target.package2_title2 = Utils.findRequiredViewAsType(source, R.id.adb, "field 'package2_title2'", TextView.class);
    target.package2_title3 = Utils.findRequiredViewAsType(source, R.id.adc, "field 'package2_title3'", TextView.class);
    target.package2_tips = Utils.findRequiredViewAsType(source, R.id.ad9, "field 'package2_tips'", TextView.class);
    target.package2_bg = Utils.findRequiredView(source, R.id.ad8, "field 'package2_bg'");
    target.mPayGroup = Utils.findRequiredViewAsType(source, R.id.adg, "field 'mPayGroup'", RadioGroup.class);
    target.mPayLater = Utils.findRequiredViewAsType(source, R.id.adi, "field 'mPayLater'", RadioButton.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.acx, "field 'submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeMobileOrderDetailFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops holding the
    // fragment as soon as unbind starts.
    this.target = null;

    // Clearing each bound field lets the old view hierarchy be collected while the fragment object
    // itself may live on.
    target.addr_view = null;
    target.phone_view = null;
    target.type_view = null;
    target.time_view = null;
    target.contact_view = null;
    target.zf_view = null;
    target.price_view = null;
    target.package_icon = null;
    target.package_title = null;
    target.package_title2 = null;
    target.package_title3 = null;
    target.package_tips = null;
    target.package2_icon = null;
    target.package2_title = null;
    target.package2_title2 = null;
    target.package2_title3 = null;
    target.package2_tips = null;
    target.package2_bg = null;
    target.mPayGroup = null;
    target.mPayLater = null;
    target.submit = null;
  }
}
