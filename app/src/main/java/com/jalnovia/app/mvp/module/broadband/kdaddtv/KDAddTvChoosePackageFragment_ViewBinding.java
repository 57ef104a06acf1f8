/*
 * Binds the four views of KDAddTvChoosePackageFragment. The constructor looks up each view by id
 * in source and stores it in the matching fragment field, and unbind clears them again.
 * findRequiredViewAsType throws IllegalStateException if a view is missing or is of another type.
 */
package com.jalnovia.app.mvp.module.broadband.kdaddtv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class KDAddTvChoosePackageFragment_ViewBinding implements Unbinder {
  private KDAddTvChoosePackageFragment target;

  @UiThread
  public KDAddTvChoosePackageFragment_ViewBinding(KDAddTvChoosePackageFragment target, View source) {
    this.target = target;

    target.head_iv = Utils.findRequiredViewAsType(source, R.id.y5, "field 'head_iv'", ImageView.class);
    target.head_tv = Utils.findRequiredViewAsType(source, R.id.y6, "field 'head_tv'", TextView.class);
    target.package_list = Utils.findRequiredViewAsType(source, R.id.y8, "field 'package_list'", XRecyclerView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.y_, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KDAddTvChoosePackageFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_iv = null;
    target.head_tv = null;
    target.package_list = null;
    target.button = null;
  }
}
