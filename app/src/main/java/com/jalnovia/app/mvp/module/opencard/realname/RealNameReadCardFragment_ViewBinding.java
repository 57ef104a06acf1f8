/*
 * Connects the fragment's annotated view fields to views found by id in the inflated layout, and
 * cuts those links on unbind. Butter Knife's findRequiredViewAsType throws an exception naming the
 * field when a view is missing or of another type, so the layout must contain all the ids the
 * fragment binds. unbind clears target first, so a second call throws IllegalStateException
 * instead of nulling the fields twice.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class RealNameReadCardFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind.
   */
  private RealNameReadCardFragment target;

  /**
   * Runs on the UI thread after the layout is inflated; source is the root view searched for each
   * id.
   */
  @UiThread
  public RealNameReadCardFragment_ViewBinding(RealNameReadCardFragment target, View source) {
    this.target = target;

    target.ly_link_info = Utils.findRequiredViewAsType(source, R.id.ak2, "field 'ly_link_info'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.ak3, "field 'et_name'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.qr, "field 'et_tel'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.ak4, "field 'et_address'", EditText.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.a5a, "field 'tv_tel'", TextView.class);
    target.ly_device_def = Utils.findRequiredViewAsType(source, R.id.ajr, "field 'ly_device_def'", LinearLayout.class);
    target.ly_device_other = Utils.findRequiredViewAsType(source, R.id.ajs, "field 'ly_device_other'", LinearLayout.class);
    target.tv_tip_def = Utils.findRequiredViewAsType(source, R.id.ajp, "field 'tv_tip_def'", TextView.class);
    target.tv_id_name = Utils.findRequiredViewAsType(source, R.id.aju, "field 'tv_id_name'", TextView.class);
    target.tv_id_no = Utils.findRequiredViewAsType(source, R.id.ajv, "field 'tv_id_no'", TextView.class);
    target.tv_id_address = Utils.findRequiredViewAsType(source, R.id.ajw, "field 'tv_id_address'", TextView.class);
    target.tv_id_gender = Utils.findRequiredViewAsType(source, R.id.ajx, "field 'tv_id_gender'", TextView.class);
    target.tv_id_nation = Utils.findRequiredViewAsType(source, R.id.ajy, "field 'tv_id_nation'", TextView.class);
    target.tv_id_birth = Utils.findRequiredViewAsType(source, R.id.ajz, "field 'tv_id_birth'", TextView.class);
    target.tv_id_police = Utils.findRequiredViewAsType(source, R.id.ak0, "field 'tv_id_police'", TextView.class);
    target.tv_id_time = Utils.findRequiredViewAsType(source, R.id.ak1, "field 'tv_id_time'", TextView.class);
    target.ly_id_info = Utils.findRequiredViewAsType(source, R.id.ajt, "field 'ly_id_info'", LinearLayout.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.agy, "field 'tv_next'", TextView.class);
  }

  /**
   * Nulls every bound field, so fragment code that touches these views after unbinding sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RealNameReadCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_link_info = null;
    target.et_name = null;
    target.et_tel = null;
    target.et_address = null;
    target.tv_tel = null;
    target.ly_device_def = null;
    target.ly_device_other = null;
    target.tv_tip_def = null;
    target.tv_id_name = null;
    target.tv_id_no = null;
    target.tv_id_address = null;
    target.tv_id_gender = null;
    target.tv_id_nation = null;
    target.tv_id_birth = null;
    target.tv_id_police = null;
    target.tv_id_time = null;
    target.ly_id_info = null;
    target.tv_next = null;
  }
}
