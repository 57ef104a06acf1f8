/*
 * Butter Knife binding: the constructor finds each required view in source by id and stores it in
 * the matching FuKa2ListFragment field, and unbind nulls those fields. Because target is cleared
 * on the first unbind, a second call throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class FuKa2ListFragment_ViewBinding implements Unbinder {
  private FuKa2ListFragment target;

  @UiThread
  public FuKa2ListFragment_ViewBinding(FuKa2ListFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with the quoted field name in the error
    // message.
    target.top_tisp = Utils.findRequiredViewAsType(source, R.id.a_4, "field 'top_tisp'", TextView.class);
    target.phone_info = Utils.findRequiredView(source, R.id.a_5, "field 'phone_info'");
    target.button = Utils.findRequiredViewAsType(source, R.id.a_8, "field 'button'", Button.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.a_7, "field 'list'", XRecyclerView.class);
    target.text_yh = Utils.findRequiredViewAsType(source, R.id.a_6, "field 'text_yh'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.a_2, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuKa2ListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_tisp = null;
    target.phone_info = null;
    target.button = null;
    target.list = null;
    target.text_yh = null;
    target.refreshLayout = null;
  }
}
