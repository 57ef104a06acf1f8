/*
 * Copies the fragment's nine views from an inflated root into its fields and clears them again in
 * unbind. The constructor has to run on the UI thread once the layout exists, since the fragment's
 * listeners and adapters use these fields. After unbind the binding no longer references the
 * fragment.
 */
package com.jalnovia.app.mvp.module.erp.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.view.IvTvIvTvLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.view.bulletinView.BulletinView;
import com.jalnovia.app.R;

public class InventoryMainFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the bindings as cleared.
   */
  private InventoryMainFragment target;

  @UiThread
  public InventoryMainFragment_ViewBinding(InventoryMainFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another class. A layout change therefore fails here at bind time, not later as a null
    // field.
    target.rb_left = Utils.findRequiredViewAsType(source, R.id.a67, "field 'rb_left'", RadioButton.class);
    target.rb_right = Utils.findRequiredViewAsType(source, R.id.a68, "field 'rb_right'", RadioButton.class);
    target.ly_bottom = Utils.findRequiredViewAsType(source, R.id.jv, "field 'ly_bottom'", IvTvIvTvLayout.class);
    // view_search_bar is bound as a plain View, so no type is checked for it.
    target.view_search_bar = Utils.findRequiredView(source, R.id.aok, "field 'view_search_bar'");
    target.rec_result = Utils.findRequiredViewAsType(source, R.id.hr, "field 'rec_result'", XRecyclerView.class);
    target.ly_filter = Utils.findRequiredViewAsType(source, R.id.na, "field 'ly_filter'", RelativeLayout.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.nb, "field 'tv_filter'", TextView.class);
    target.ly_top_tip = Utils.findRequiredViewAsType(source, R.id.a62, "field 'ly_top_tip'", LinearLayout.class);
    target.bv_top_tip = Utils.findRequiredViewAsType(source, R.id.a63, "field 'bv_top_tip'", BulletinView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local before the field is nulled, so the fragment's fields can still be cleared
    // below.
    InventoryMainFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views after unbinding.
    target.rb_left = null;
    target.rb_right = null;
    target.ly_bottom = null;
    target.view_search_bar = null;
    target.rec_result = null;
    target.ly_filter = null;
    target.tv_filter = null;
    target.ly_top_tip = null;
    target.bv_top_tip = null;
  }
}
