/*
 * Connects SelectAddressFragment's three @BindView fields to views in the inflated layout and
 * clears them again on unbind. The constructor throws through findRequiredViewAsType if an id is
 * missing or its view has another type.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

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
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call is caught by the check above.
    this.target = null;

    target.rec_content = null;
    target.mSideBar = null;
    target.mZSideBar = null;
  }
}
