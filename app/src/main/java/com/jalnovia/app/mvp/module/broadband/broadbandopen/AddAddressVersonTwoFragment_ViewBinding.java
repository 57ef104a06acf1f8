/*
 * Butter Knife binder for AddAddressVersonTwoFragment. The constructor looks up each annotated
 * view in the inflated layout by id and writes it into the fragment's fields. unbind nulls those
 * same fields and drops the fragment reference, so the views can be released with the layout.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

/**
 * Binder
 */

public class AddAddressVersonTwoFragment_ViewBinding implements Unbinder {
  private AddAddressVersonTwoFragment target;
  
  /**
   * Must run on the UI thread after the layout is inflated; each lookup throws if its id is
   * missing from source.
   */
  @UiThread
  public AddAddressVersonTwoFragment_ViewBinding(AddAddressVersonTwoFragment target,
      View source) {
    this.target = target;
    
    target.city_view = Utils.findRequiredView(source, R.id.we, "field 'city_view'");
    target.area_view = Utils.findRequiredView(source, R.id.wf, "field 'area_view'");
    target.type_view = Utils.findRequiredView(source, R.id.wg, "field 'type_view'");
    target.load_view = Utils.findRequiredView(source, R.id.wo, "field 'load_view'");
    target.community_view = Utils.findRequiredView(source, R.id.wm, "field 'community_view'");
    target.buiding_view = Utils.findRequiredView(source, R.id.wq, "field 'buiding_view'");
    target.no_view = Utils.findRequiredView(source, R.id.wr, "field 'no_view'");
    target.phone_view = Utils.findRequiredView(source, R.id.ws, "field 'phone_view'");
    target.lv_view = Utils.findRequiredView(source, R.id.wh, "field 'lv_view'");
    // These lookups also cast the view to the field's type and fail if the view is of another
    // class.
    target.check_group = Utils.findRequiredViewAsType(source, R.id.wj,
        "field 'check_group'",
        RadioGroup.class);
    target.check_right = Utils.findRequiredViewAsType(source, R.id.wl,
        "field 'check_right'",
        RadioButton.class);
    target.check_lift = Utils.findRequiredViewAsType(source, R.id.wk,
        "field 'check_lift'",
        RadioButton.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.wc,
        "field 'button'",
        TextView.class);
    target.load_tips = Utils.findRequiredViewAsType(source, R.id.wp,
        "field 'load_tips'",
        TextView.class);
    target.community_tips = Utils.findRequiredViewAsType(source, R.id.wn,
        "field 'community_tips'",
        TextView.class);
    target.phone_tips = Utils.findRequiredViewAsType(source, R.id.wt,
        "field 'phone_tips'",
        TextView.class);
  }
  
  /**
   * Subclasses overriding this must call through to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddAddressVersonTwoFragment target = this.target;
    // A second call throws, since the fragment reference is cleared on the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
    }
    
    // Nulled in the same order as they were bound, leaving every bound field null after unbind.
    target.city_view = null;
    target.area_view = null;
    target.type_view = null;
    target.load_view = null;
    target.community_view = null;
    target.buiding_view = null;
    target.no_view = null;
    target.phone_view = null;
    target.lv_view = null;
    target.check_group = null;
    target.check_right = null;
    target.check_lift = null;
    target.button = null;
    target.load_tips = null;
    target.community_tips = null;
    target.phone_tips = null;
  }
}
