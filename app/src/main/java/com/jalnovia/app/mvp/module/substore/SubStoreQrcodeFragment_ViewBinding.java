/*
 * ButterKnife binding for SubStoreQrcodeFragment. The constructor looks up each annotated view by
 * id in the source view and stores it in the matching fragment field, and unbind clears those
 * fields. findRequiredView and findRequiredViewAsType throw when a view is missing or of the wrong
 * type, naming the field in the message. unbind may run only once; a second call finds target null
 * and throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.substore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jalnovia.app.R;

public class SubStoreQrcodeFragment_ViewBinding implements Unbinder {
  private SubStoreQrcodeFragment target;

  @UiThread
  public SubStoreQrcodeFragment_ViewBinding(SubStoreQrcodeFragment target, View source) {
    this.target = target;

    target.rl_hot_recommend = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aq9, "field 'rl_hot_recommend'", RelativeLayout.class);
    target.rl_fx_commodity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aqb, "field 'rl_fx_commodity'", RelativeLayout.class);
    target.hotRecommendLine = butterknife.internal.Utils.findRequiredView(source, R.id.aqa, "field 'hotRecommendLine'");
    target.tabHotRecommend = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aq_, "field 'tabHotRecommend'", TextView.class);
    target.fxCommodityLine = butterknife.internal.Utils.findRequiredView(source, R.id.aqd, "field 'fxCommodityLine'");
    target.tabFxCommodity = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.aqc, "field 'tabFxCommodity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubStoreQrcodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeated unbind fails at the check above.
    this.target = null;

    target.rl_hot_recommend = null;
    target.rl_fx_commodity = null;
    target.hotRecommendLine = null;
    target.tabHotRecommend = null;
    target.fxCommodityLine = null;
    target.tabFxCommodity = null;
  }
}
