/*
 * Attaches SelectAddressFragment's list view and its two index side bars by resource id, checking
 * each against its widget class, and detaches them on unbind. The fragment's initList uses all
 * three, so binding has to happen before initViews runs.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.irecyclerview.widget.IndexSideBar;
import com.app.jaf.recyclerview.irecyclerview.widget.IndexZSideBar;
import com.app.jaf.recyclerview.irecyclerview.widget.TouchableRecyclerView;
import com.jalnovia.app.R;

public class SelectAddressFragment_ViewBinding implements Unbinder {
  private SelectAddressFragment target;

  @UiThread
  public SelectAddressFragment_ViewBinding(SelectAddressFragment target, View source) {
    this.target = target;

    target.rec_content = Utils.findRequiredViewAsType(source, R.id.a2q, "field 'rec_content'", TouchableRecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.a2s, "field 'mSideBar'", IndexSideBar.class);
    target.mZSideBar = Utils.findRequiredViewAsType(source, R.id.a2t, "field 'mZSideBar'", IndexZSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_content = null;
    target.mSideBar = null;
    target.mZSideBar = null;
  }
}
