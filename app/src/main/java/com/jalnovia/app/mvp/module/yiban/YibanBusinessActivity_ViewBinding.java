/*
 * Binding object for YibanBusinessActivity that looks up the toolbar, back link, count label and
 * list by id into the activity's fields, and sets them all to null on unbind.
 */
package com.jalnovia.app.mvp.module.yiban;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class YibanBusinessActivity_ViewBinding implements Unbinder {
  private YibanBusinessActivity target;

  @UiThread
  public YibanBusinessActivity_ViewBinding(YibanBusinessActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another type, raises an error that
    // names the field string given here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'toolbar'", Toolbar.class);
    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.pc, "field 'tv_title_left'", TextView.class);
    target.yb_operation_num = Utils.findRequiredViewAsType(source, R.id.pa, "field 'yb_operation_num'", TextView.class);
    target.yiban_content_scrolling = Utils.findRequiredViewAsType(source, R.id.avv, "field 'yiban_content_scrolling'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YibanBusinessActivity target = this.target;
    // Once unbound, target is null, so any later call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title_left = null;
    target.yb_operation_num = null;
    target.yiban_content_scrolling = null;
  }
}
