/*
 * Binds the record list of JiFenRecordOutFragment by id and releases it in unbind. The lookup
 * fails if no XRecyclerView has that id in source.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class JiFenRecordOutFragment_ViewBinding implements Unbinder {
  private JiFenRecordOutFragment target;

  @UiThread
  public JiFenRecordOutFragment_ViewBinding(JiFenRecordOutFragment target, View source) {
    this.target = target;

    target.record_list = Utils.findRequiredViewAsType(source, R.id.aez, "field 'record_list'", XRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    JiFenRecordOutFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record_list = null;
  }
}
