/*
 * Binds O2OConfigFragment's TagFlowLayout and submit Button to its flowLayout and button fields,
 * failing if either id is missing from the layout, and nulls both fields on unbind. A second
 * unbind throws, because target is already null by then.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class O2OConfigFragment_ViewBinding implements Unbinder {
  private O2OConfigFragment target;

  @UiThread
  public O2OConfigFragment_ViewBinding(O2OConfigFragment target, View source) {
    this.target = target;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.ahx, "field 'flowLayout'", TagFlowLayout.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.ahw, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    O2OConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;
    target.button = null;
  }
}
