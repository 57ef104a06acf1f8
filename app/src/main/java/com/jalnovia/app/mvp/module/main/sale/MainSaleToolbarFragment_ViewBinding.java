/*
 * Fills MainSaleToolbarFragment's four toolbar view fields by resource id, using the ids its
 * @BindView annotations name, and nulls them on unbind. A lookup fails if an id is absent from the
 * source view or the found view has another type.
 */
package com.jalnovia.app.mvp.module.main.sale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class MainSaleToolbarFragment_ViewBinding implements Unbinder {
  private MainSaleToolbarFragment target;

  @UiThread
  public MainSaleToolbarFragment_ViewBinding(MainSaleToolbarFragment target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.ba9, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.ba_, "field 'tv_id'", TextView.class);
    target.ic_more = Utils.findRequiredViewAsType(source, R.id.bae, "field 'ic_more'", ImageView.class);
    target.ic_nav = Utils.findRequiredViewAsType(source, R.id.bad, "field 'ic_nav'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSaleToolbarFragment target = this.target;
    // The target is cleared before the fields, so a repeat unbind throws here rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_id = null;
    target.ic_more = null;
    target.ic_nav = null;
  }
}
