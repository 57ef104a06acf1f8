/*
 * Binding object for CustomerCheckFragment: the constructor finds the two text fields, the button
 * and the code link by id and stores them on the fragment, and unbind sets them to null.
 */
package com.jalnovia.app.mvp.module.yiban;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class CustomerCheckFragment_ViewBinding implements Unbinder {
  private CustomerCheckFragment target;

  @UiThread
  public CustomerCheckFragment_ViewBinding(CustomerCheckFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given type, so the layout
    // must contain all four views.
    target.et_account = Utils.findRequiredViewAsType(source, R.id.j3, "field 'et_account'", EditText.class);
    target.btn_check = Utils.findRequiredViewAsType(source, R.id.j6, "field 'btn_check'", Button.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.j4, "field 'et_password'", EditText.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.j5, "field 'tv_get_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCheckFragment target = this.target;
    // Guards against a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_account = null;
    target.btn_check = null;
    target.et_password = null;
    target.tv_get_code = null;
  }
}
