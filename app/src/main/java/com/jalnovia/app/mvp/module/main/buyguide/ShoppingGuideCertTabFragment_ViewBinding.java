/*
 * Looks up the list view with id a3t in the inflated layout, assigns it to the fragment's
 * expandableListView field, and clears that field again on unbind.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class ShoppingGuideCertTabFragment_ViewBinding implements Unbinder {
  private ShoppingGuideCertTabFragment target;

  @UiThread
  public ShoppingGuideCertTabFragment_ViewBinding(ShoppingGuideCertTabFragment target,
      View source) {
    this.target = target;

    target.expandableListView =
        Utils.findRequiredViewAsType(source, R.id.a3t, "field 'expandableListView'",
            ExpandableListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    ShoppingGuideCertTabFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
  }
}
