/*
 * Looks up the main fragment's views in a source view and stores them in the fragment's fields:
 * the phone input and query views, three limit entries with their icons and labels, a tab line,
 * the phone list, the yes/no buttons and an empty-state image. unbind later sets every one of
 * those fields back to null, so the fragment stops holding the views.
 */
package com.jalnovia.app.mvp.module.customerexpand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class CustomerExpandMainFragment_ViewBinding implements Unbinder {
  private CustomerExpandMainFragment target;

  /**
   * Each lookup goes through Utils.findRequiredView or findRequiredViewAsType, which throw when
   * the id is absent from source and use the quoted field text in the message. A layout lacking
   * any of these ids therefore fails here, rather than leaving a null field.
   */
  @UiThread
  public CustomerExpandMainFragment_ViewBinding(CustomerExpandMainFragment target, View source) {
    this.target = target;

    target.phone_input = Utils.findRequiredViewAsType(source, R.id.a6v, "field 'phone_input'", EditText.class);
    target.phone_query = Utils.findRequiredViewAsType(source, R.id.a6w, "field 'phone_query'", TextView.class);
    // The limit1 to limit3 views and tab_line are looked up without a type check, so a view of any
    // class with those ids is accepted.
    target.limit1 = Utils.findRequiredView(source, R.id.a6y, "field 'limit1'");
    target.limit2 = Utils.findRequiredView(source, R.id.a71, "field 'limit2'");
    target.limit3 = Utils.findRequiredView(source, R.id.a74, "field 'limit3'");
    target.tab_line = Utils.findRequiredView(source, R.id.a6x, "field 'tab_line'");
    target.limit1_ic = Utils.findRequiredViewAsType(source, R.id.a70, "field 'limit1_ic'", ImageView.class);
    target.limit2_ic = Utils.findRequiredViewAsType(source, R.id.a73, "field 'limit2_ic'", ImageView.class);
    target.limit3_ic = Utils.findRequiredViewAsType(source, R.id.a76, "field 'limit3_ic'", ImageView.class);
    target.limit1_tv = Utils.findRequiredViewAsType(source, R.id.a6z, "field 'limit1_tv'", TextView.class);
    target.limit2_tv = Utils.findRequiredViewAsType(source, R.id.a72, "field 'limit2_tv'", TextView.class);
    target.limit3_tv = Utils.findRequiredViewAsType(source, R.id.a75, "field 'limit3_tv'", TextView.class);
    target.phone_list = Utils.findRequiredViewAsType(source, R.id.a78, "field 'phone_list'", XRecyclerView.class);
    target.button_no = Utils.findRequiredViewAsType(source, R.id.a7_, "field 'button_no'", Button.class);
    target.button_yes = Utils.findRequiredViewAsType(source, R.id.a7a, "field 'button_yes'", Button.class);
    target.null_iv = Utils.findRequiredViewAsType(source, R.id.a79, "field 'null_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerExpandMainFragment target = this.target;
    // Unbinding is one-shot: target is cleared before the fields are nulled, so a second call
    // finds null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_input = null;
    target.phone_query = null;
    target.limit1 = null;
    target.limit2 = null;
    target.limit3 = null;
    target.tab_line = null;
    target.limit1_ic = null;
    target.limit2_ic = null;
    target.limit3_ic = null;
    target.limit1_tv = null;
    target.limit2_tv = null;
    target.limit3_tv = null;
    target.phone_list = null;
    target.button_no = null;
    target.button_yes = null;
    target.null_iv = null;
  }
}
