/*
 * Binds and releases AddAddressFragment's view fields. The constructor looks up each id in the
 * source view and assigns the result to the matching field, and unbind sets all ten fields back to
 * null. findRequiredView fails when an id is absent from the layout, and the typed variants also
 * check the view's class.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class AddAddressFragment_ViewBinding implements Unbinder {
  private AddAddressFragment target;

  /**
   * Must run on the UI thread once the fragment's layout exists, because every lookup searches
   * inside source.
   */
  @UiThread
  public AddAddressFragment_ViewBinding(AddAddressFragment target, View source) {
    this.target = target;

    target.city = Utils.findRequiredView(source, R.id.zz, "field 'city'");
    target.area = Utils.findRequiredView(source, R.id.a00, "field 'area'");
    target.address = Utils.findRequiredView(source, R.id.a01, "field 'address'");
    target.plot = Utils.findRequiredView(source, R.id.a02, "field 'plot'");
    target.phone = Utils.findRequiredView(source, R.id.a03, "field 'phone'");
    target.remark = Utils.findRequiredView(source, R.id.a04, "field 'remark'");
    target.code = Utils.findRequiredViewAsType(source, R.id.a05, "field 'code'", EditText.class);
    target.codeImg = Utils.findRequiredViewAsType(source, R.id.a06, "field 'codeImg'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.a08, "field 'refresh'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.a09, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressFragment target = this.target;
    // A second unbind throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its view hierarchy is gone.
    target.city = null;
    target.area = null;
    target.address = null;
    target.plot = null;
    target.phone = null;
    target.remark = null;
    target.code = null;
    target.codeImg = null;
    target.refresh = null;
    target.button = null;
  }
}
