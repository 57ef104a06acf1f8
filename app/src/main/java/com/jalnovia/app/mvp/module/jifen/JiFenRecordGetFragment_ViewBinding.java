/*
 * Binds the record list of JiFenRecordGetFragment by id and releases it in unbind. The lookup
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

public class JiFenRecordGetFragment_ViewBinding implements Unbinder {
  private JiFenRecordGetFragment target;

  @UiThread
  public JiFenRecordGetFragment_ViewBinding(JiFenRecordGetFragment target, View source) {
    this.target = target;

    target.record_list = Utils.findRequiredViewAsType(source, R.id.aey, "field 'record_list'", XRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    JiFenRecordGetFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record_list = null;
  }
}
