/*
 * Finds the seven views of MainCustomerFragment in the root view by id and assigns them to the
 * fragment's fields. Each must exist, and six are also checked against the field's type. unbind
 * sets all seven back to null, so the fragment must not touch them after unbinding.
 */
package com.jalnovia.app.mvp.module.main.customer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.irecyclerview.widget.IndexSideBar;
import com.app.jaf.recyclerview.irecyclerview.widget.IndexZSideBar;
import com.app.jaf.recyclerview.irecyclerview.widget.TouchableRecyclerView;
import com.jalnovia.app.R;

public class MainCustomerFragment_ViewBinding implements Unbinder {
  private MainCustomerFragment target;

  @UiThread
  public MainCustomerFragment_ViewBinding(MainCustomerFragment target, View source) {
    this.target = target;

    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.bh1, "field 'mSideBar'", IndexSideBar.class);
    target.mZSideBar = Utils.findRequiredViewAsType(source, R.id.bh2, "field 'mZSideBar'", IndexZSideBar.class);
    target.mUserDialog = Utils.findRequiredViewAsType(source, R.id.bh0, "field 'mUserDialog'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bgz, "field 'mRecyclerView'", TouchableRecyclerView.class);
    target.ly_group = Utils.findRequiredViewAsType(source, R.id.a6i, "field 'ly_group'", RelativeLayout.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.a_e, "field 'iv_add'", ImageView.class);
    // search_bar is declared as a plain View, so it only has to exist and no type check is made.
    target.search_bar = Utils.findRequiredView(source, R.id.n9, "field 'search_bar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCustomerFragment target = this.target;
    // Clearing target on the first unbind makes any later call throw instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSideBar = null;
    target.mZSideBar = null;
    target.mUserDialog = null;
    target.mRecyclerView = null;
    target.ly_group = null;
    target.iv_add = null;
    target.search_bar = null;
  }
}
