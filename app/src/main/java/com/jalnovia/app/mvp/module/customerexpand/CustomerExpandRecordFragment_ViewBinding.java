/*
 * Finds the record fragment's views in a source view and assigns them to its fields: the search
 * input, the query button, the start and end date layouts with their labels, and the record list.
 * The ids of the query button and the two date layouts are the ones handleClick switches on.
 */
package com.jalnovia.app.mvp.module.customerexpand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class CustomerExpandRecordFragment_ViewBinding implements Unbinder {
  private CustomerExpandRecordFragment target;

  /**
   * A missing id makes findRequiredViewAsType throw with the quoted field text, so a layout
   * without any of these ids fails at bind time.
   */
  @UiThread
  public CustomerExpandRecordFragment_ViewBinding(CustomerExpandRecordFragment target,
      View source) {
    this.target = target;

    target.record_input = Utils.findRequiredViewAsType(source, R.id.a7b, "field 'record_input'", EditText.class);
    target.query_tv = Utils.findRequiredViewAsType(source, R.id.a7c, "field 'query_tv'", TextView.class);
    target.startTimeLayout = Utils.findRequiredViewAsType(source, R.id.a7e, "field 'startTimeLayout'", LinearLayout.class);
    target.endTimeLayout = Utils.findRequiredViewAsType(source, R.id.a7h, "field 'endTimeLayout'", LinearLayout.class);
    target.startTimeView = Utils.findRequiredViewAsType(source, R.id.a7f, "field 'startTimeView'", TextView.class);
    target.endTimeView = Utils.findRequiredViewAsType(source, R.id.a7i, "field 'endTimeView'", TextView.class);
    target.record_list = Utils.findRequiredViewAsType(source, R.id.a7l, "field 'record_list'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerExpandRecordFragment target = this.target;
    // Clearing target first makes unbind one-shot; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record_input = null;
    target.query_tv = null;
    target.startTimeLayout = null;
    target.endTimeLayout = null;
    target.startTimeView = null;
    target.endTimeView = null;
    target.record_list = null;
  }
}
