/*
 * ButterKnife binding for IncrementFragment: the constructor looks up the list and the text view
 * in the inflated source view and assigns them to the fragment's fields, and unbind clears them.
 * findRequiredViewAsType fails if an id is absent or the view has the wrong type.
 */
package com.jalnovia.app.mvp.module.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class IncrementFragment_ViewBinding implements Unbinder {
  private IncrementFragment target;

  @UiThread
  public IncrementFragment_ViewBinding(IncrementFragment target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.hr, "field 'xRecyclerView'", XRecyclerView.class);
    target.tv_null = Utils.findRequiredViewAsType(source, R.id.a_c, "field 'tv_null'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncrementFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.tv_null = null;
  }
}
