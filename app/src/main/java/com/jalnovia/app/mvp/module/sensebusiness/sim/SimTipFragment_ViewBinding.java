/*
 * Extends the base tip binding. The super constructor binds the inherited views first; this class
 * then binds the phone, SIM and IMSI labels and the two info layouts. unbind works in reverse,
 * clearing these fields before delegating to the base unbind.
 */
package com.jalnovia.app.mvp.module.sensebusiness.sim;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.BaseTipFragment_ViewBinding;

public class SimTipFragment_ViewBinding extends BaseTipFragment_ViewBinding {
  private SimTipFragment target;

  @UiThread
  public SimTipFragment_ViewBinding(SimTipFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws, with the field name, if the id is missing or its view has
    // another type.
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.a5a, "field 'tv_tel'",
        TextView.class);
    target.tv_sim = Utils.findRequiredViewAsType(source, R.id.a8j, "field 'tv_sim'",
        TextView.class);
    target.tv_imsi = Utils.findRequiredViewAsType(source, R.id.a8k, "field 'tv_imsi'",
        TextView.class);
    target.ly_info = Utils.findRequiredViewAsType(source, R.id.aik, "field 'ly_info'",
        LinearLayout.class);
    target.ly_enabled_type = Utils.findRequiredViewAsType(source, R.id.anu, "field 'ly_enabled_type'",
        LinearLayout.class);
  }

  @Override
  public void unbind() {
    SimTipFragment target = this.target;
    // A repeat unbind throws before super.unbind runs, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tel = null;
    target.tv_sim = null;
    target.tv_imsi = null;
    target.ly_info = null;
    target.ly_enabled_type = null;

    super.unbind();
  }
}
