/*
 * Binds each @BindView field of ChooseAddressFragment to the view with the matching id in the
 * given root and clears those fields again on unbind. The constructor must run before initViews
 * reads any of these fields, and unbind nulls every one of them and can run only once per binding.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class ChooseAddressFragment_ViewBinding implements Unbinder {
  private ChooseAddressFragment target;

  @UiThread
  public ChooseAddressFragment_ViewBinding(ChooseAddressFragment target, View source) {
    this.target = target;

    target.city_line = Utils.findRequiredView(source, R.id.a0b, "field 'city_line'");
    target.area_line = Utils.findRequiredView(source, R.id.a0c, "field 'area_line'");
    target.keyword_line = Utils.findRequiredView(source, R.id.a0h, "field 'keyword_line'");
    target.mark_line = Utils.findRequiredView(source, R.id.a0g, "field 'mark_line'");
    target.query_bt = Utils.findRequiredViewAsType(source, R.id.a0i, "field 'query_bt'", Button.class);
    target.list_title = Utils.findRequiredViewAsType(source, R.id.a0j, "field 'list_title'", TextView.class);
    target.address_list = Utils.findRequiredViewAsType(source, R.id.a0k, "field 'address_list'", XRecyclerView.class);
    target.list_foot = Utils.findRequiredViewAsType(source, R.id.a0l, "field 'list_foot'", TextView.class);
    target.buttons = Utils.findRequiredViewAsType(source, R.id.a0a, "field 'buttons'", LinearLayout.class);
    target.address_add = Utils.findRequiredViewAsType(source, R.id.a0m, "field 'address_add'", Button.class);
    target.go_next = Utils.findRequiredViewAsType(source, R.id.a0n, "field 'go_next'", Button.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.a0_, "field 'nestedScrollView'", NestedScrollView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.a0d, "field 'radioGroup'", RadioGroup.class);
    target.radioButton_five = Utils.findRequiredViewAsType(source, R.id.a0e, "field 'radioButton_five'", RadioButton.class);
    target.radioButton_seven = Utils.findRequiredViewAsType(source, R.id.a0f, "field 'radioButton_seven'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddressFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound view fields are all null, so no listener or callback may
    // touch them later.
    target.city_line = null;
    target.area_line = null;
    target.keyword_line = null;
    target.mark_line = null;
    target.query_bt = null;
    target.list_title = null;
    target.address_list = null;
    target.list_foot = null;
    target.buttons = null;
    target.address_add = null;
    target.go_next = null;
    target.nestedScrollView = null;
    target.radioGroup = null;
    target.radioButton_five = null;
    target.radioButton_seven = null;
  }
}
