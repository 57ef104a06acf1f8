/*
 * Fills a MainSaleContentFragment's view fields with views found by resource id in a root view,
 * and clears them again on unbind. The constructor looks up fourteen views. The required lookups
 * fail when an id is absent, and the AsType variant also checks the view's class, putting the
 * quoted field name into the error text. unbind drops its target reference before nulling the
 * fields, so it works once and a second call throws.
 */
package com.jalnovia.app.mvp.module.main.sale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.view.bannerview.BannerView;
import com.app.jaf.view.bulletinView.BulletinView;
import com.jalnovia.app.R;

public class MainSaleContentFragment_ViewBinding implements Unbinder {
  private MainSaleContentFragment target;

  @UiThread
  public MainSaleContentFragment_ViewBinding(MainSaleContentFragment target, View source) {
    this.target = target;

    target.nav = Utils.findRequiredViewAsType(source, R.id.ba3, "field 'nav'", LinearLayout.class);
    target.tv_nav = Utils.findRequiredViewAsType(source, R.id.ba4, "field 'tv_nav'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ba0, "field 'viewPager'", ViewPager.class);
    target.mark1 = Utils.findRequiredViewAsType(source, R.id.ba1, "field 'mark1'", ImageView.class);
    target.mark2 = Utils.findRequiredViewAsType(source, R.id.ba2, "field 'mark2'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.p_, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.notice_line = Utils.findRequiredViewAsType(source, R.id.b_7, "field 'notice_line'", RelativeLayout.class);
    target.bulletinView = Utils.findRequiredViewAsType(source, R.id.b__, "field 'bulletinView'", BulletinView.class);
    target.maskView = Utils.findRequiredViewAsType(source, R.id.b_8, "field 'maskView'", Button.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.b_b, "field 'gridView'", XRecyclerView.class);
    // statisticalView and o2o_tips use the untyped lookup, so any View subclass is accepted for
    // them with no cast.
    target.statisticalView = Utils.findRequiredView(source, R.id.b_d, "field 'statisticalView'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.b_c, "field 'banner'", BannerView.class);
    target.o2o_tips = Utils.findRequiredView(source, R.id.ba6, "field 'o2o_tips'");
    target.onLineView= Utils.findRequiredViewAsType(source, R.id.ba5, "field 'onLineView'",ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSaleContentFragment target = this.target;
    // A null target means unbind has already run; throwing makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field reads null, so the fragment holds no views from the released
    // hierarchy.
    target.nav = null;
    target.tv_nav = null;
    target.viewPager = null;
    target.mark1 = null;
    target.mark2 = null;
    target.coordinatorLayout = null;
    target.notice_line = null;
    target.bulletinView = null;
    target.maskView = null;
    target.gridView = null;
    target.statisticalView = null;
    target.banner = null;
    target.o2o_tips = null;
    target.onLineView = null;
  }
}
