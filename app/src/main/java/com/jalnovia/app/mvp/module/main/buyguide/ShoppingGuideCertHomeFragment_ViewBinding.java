/*
 * Looks up the tab strip, the pager and three TextViews of ShoppingGuideCertHomeFragment in the
 * inflated view by resource id and assigns them to the fragment's fields. The three TextViews are
 * the masked card number and the left and right tab labels. A missing or wrongly typed view throws
 * straight away, naming the field. unbind nulls all five fields and the target so the fragment no
 * longer holds them.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class ShoppingGuideCertHomeFragment_ViewBinding implements Unbinder {
  private ShoppingGuideCertHomeFragment target;

  @UiThread
  public ShoppingGuideCertHomeFragment_ViewBinding(ShoppingGuideCertHomeFragment target,
      View source) {
    this.target = target;

    target.tl = Utils.findRequiredViewAsType(source, R.id.a3p, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.a3q, "field 'vp'", ViewPager.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.a45, "field 'tv'", TextView.class);
    target.left_tab_tv = Utils.findRequiredViewAsType(source, R.id.a46, "field 'left_tab_tv'", TextView.class);
    target.right_tab_tv = Utils.findRequiredViewAsType(source, R.id.a47, "field 'right_tab_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingGuideCertHomeFragment target = this.target;
    // Because unbind nulls the target, a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.vp = null;
    target.tv = null;
    target.left_tab_tv = null;
    target.right_tab_tv = null;
  }
}
