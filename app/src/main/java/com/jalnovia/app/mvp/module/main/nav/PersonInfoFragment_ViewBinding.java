/*
 * Looks up the four row views R.id.ags, agt, agu and agv in the fragment's root and assigns them
 * to its fields as required views, so a missing id fails at bind time. unbind() nulls all four.
 * The held fragment reference serves as the live-binding flag.
 */
package com.jalnovia.app.mvp.module.main.nav;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class PersonInfoFragment_ViewBinding implements Unbinder {
  private PersonInfoFragment fragment;

  @UiThread
  public PersonInfoFragment_ViewBinding(PersonInfoFragment fragment, View source) {
    this.fragment = fragment;
    fragment.head_im = Utils.findRequiredView(source, R.id.ags, "field 'head_im'");
    fragment.tel = Utils.findRequiredView(source, R.id.agt, "field 'tel'");
    fragment.set_id = Utils.findRequiredView(source, R.id.agu, "field 'set_id'");
    fragment.state = Utils.findRequiredView(source, R.id.agv, "field 'state'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoFragment fragment = this.fragment;
    // The reference is cleared before the fields, making unbind() one-shot; a repeat call throws
    // IllegalStateException.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.head_im = null;
    fragment.tel = null;
    fragment.set_id = null;
    fragment.state = null;
  }
}
