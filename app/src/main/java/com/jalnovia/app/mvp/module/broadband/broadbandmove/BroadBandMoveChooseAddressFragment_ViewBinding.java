/*
 * Connects a BroadBandMoveChooseAddressFragment to the views of its inflated layout and later cuts
 * those links. The constructor fills the fragment's view fields from a source view, and unbind
 * clears them again, so the two must run in that order and unbind only once per binding.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandmove;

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

public class BroadBandMoveChooseAddressFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private BroadBandMoveChooseAddressFragment target;

  @UiThread
  public BroadBandMoveChooseAddressFragment_ViewBinding(BroadBandMoveChooseAddressFragment target,
      View source) {
    this.target = target;

    // Each lookup searches source by id and throws if the view is absent, so a layout missing any
    // of these ids fails here rather than at first use; the quoted text only names the field in
    // that error. These first four are kept as plain View.
    target.city_line = Utils.findRequiredView(source, R.id.a0b, "field 'city_line'");
    target.area_line = Utils.findRequiredView(source, R.id.a0c, "field 'area_line'");
    target.mark_line = Utils.findRequiredView(source, R.id.a0g, "field 'mark_line'");
    target.keyword_line = Utils.findRequiredView(source, R.id.a0h, "field 'keyword_line'");
    // The AsType lookups also cast the found view to the given class, so an id pointing at a
    // different widget type fails at bind time.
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
    BroadBandMoveChooseAddressFragment target = this.target;
    // Reading and nulling the target before clearing fields makes a repeated unbind throw instead
    // of quietly running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be collected while the fragment object
    // lives on.
    target.city_line = null;
    target.area_line = null;
    target.mark_line = null;
    target.keyword_line = null;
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
