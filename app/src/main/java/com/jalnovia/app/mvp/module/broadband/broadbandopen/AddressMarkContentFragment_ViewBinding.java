/*
 * Binds the three views of AddressMarkContentFragment from its inflated layout. The constructor
 * looks up each view by id, casts it to the field's type and assigns it. unbind clears those
 * fields so the fragment no longer holds the views.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class AddressMarkContentFragment_ViewBinding implements Unbinder {
  private AddressMarkContentFragment target;

  @UiThread
  public AddressMarkContentFragment_ViewBinding(AddressMarkContentFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent, and names the quoted field in the
    // message, instead of leaving the field null.
    target.addressList = Utils.findRequiredViewAsType(source, R.id.xh, "field 'addressList'", XRecyclerView.class);
    target.ly_new_address = Utils.findRequiredViewAsType(source, R.id.xg, "field 'ly_new_address'", LinearLayout.class);
    target.tv_new_address = Utils.findRequiredViewAsType(source, R.id.xi, "field 'tv_new_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressMarkContentFragment target = this.target;
    // A second unbind throws, because the first one nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressList = null;
    target.ly_new_address = null;
    target.tv_new_address = null;
  }
}
