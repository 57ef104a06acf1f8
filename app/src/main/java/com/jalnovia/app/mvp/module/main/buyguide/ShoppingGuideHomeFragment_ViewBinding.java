/*
 * Binds the six views of ShoppingGuideHomeFragment by id when constructed, and the required lookup
 * fails at once if any view is missing or of the wrong type. unbind nulls every bound field so the
 * fragment no longer holds the views.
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

public class ShoppingGuideHomeFragment_ViewBinding implements Unbinder {
  private ShoppingGuideHomeFragment target;

  @UiThread
  public ShoppingGuideHomeFragment_ViewBinding(ShoppingGuideHomeFragment target, View source) {
    this.target = target;

    target.tl = Utils.findRequiredViewAsType(source, R.id.a3p, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.a3q, "field 'vp'", ViewPager.class);
    target.tv_title_left =
        Utils.findRequiredViewAsType(source, R.id.pc, "field 'tv_title_left'", TextView.class);
    target.tv_title_middle =
        Utils.findRequiredViewAsType(source, R.id.n5, "field 'tv_title_middle'", TextView.class);
    target.left_tv = Utils.findRequiredViewAsType(source, R.id.a3r, "field 'left_tv'", TextView.class);
    target.right_tv = Utils.findRequiredViewAsType(source, R.id.a3s, "field 'right_tv'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    ShoppingGuideHomeFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl = null;
    target.vp = null;
    target.tv_title_left = null;
    target.tv_title_middle = null;
    target.left_tv = null;
    target.right_tv = null;
  }
}
