/*
 * Wires the views of a JoinO2ONewRetailFragmentVTwo to its fields and releases them again. The
 * constructor looks each view up in source by resource id and stores it, cast to its declared
 * type, straight into the fragment's fields. unbind drops the stored target and nulls those same
 * fields. The two calls form a one-shot pair: bind once, then unbind once.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class JoinO2ONewRetailFragmentVTwo_ViewBinding implements Unbinder {
  private JoinO2ONewRetailFragmentVTwo target;

  @UiThread
  public JoinO2ONewRetailFragmentVTwo_ViewBinding(JoinO2ONewRetailFragmentVTwo target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent from source, so the layout must contain
    // all eight views, with matching types.
    target.region_list = Utils.findRequiredViewAsType(source, R.id.ahn, "field 'region_list'", XRecyclerView.class);
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.ahk, "field 'aSwitch'", Switch.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.aho, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.ahp, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.ahq, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.ahr, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.ahs, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.aht, "field 'tv6'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinO2ONewRetailFragmentVTwo target = this.target;
    // A second unbind finds target already null and fails at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.region_list = null;
    target.aSwitch = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
  }
}
