/*
 * Connects the detail fragment's six view fields to the views with matching ids inside a root
 * view, and sets them back to null on unbind so the fragment holds no views afterwards.
 */
package com.jalnovia.app.mvp.module.substore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.framework.base.view.IvTvIvTvLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class SubStoreDetailFragment_ViewBinding implements Unbinder {
  private SubStoreDetailFragment target;

  /**
   * findRequiredViewAsType throws if a view is missing or has the wrong type, and names the field
   * in the message, so layout jw must contain all six ids.
   */
  @UiThread
  public SubStoreDetailFragment_ViewBinding(SubStoreDetailFragment target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.apk, "field 'mName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.apl, "field 'mAddress'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.apm, "field 'mType'", TextView.class);
    target.mLeader = Utils.findRequiredViewAsType(source, R.id.apn, "field 'mLeader'", TextView.class);
    target.mIdcard = Utils.findRequiredViewAsType(source, R.id.apo, "field 'mIdcard'", TextView.class);
    target.ivTvIvTvLayout = Utils.findRequiredViewAsType(source, R.id.app, "field 'ivTvIvTvLayout'", IvTvIvTvLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are, so a second unbind call finds null and throws
    // instead of clearing anything twice.
    SubStoreDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mAddress = null;
    target.mType = null;
    target.mLeader = null;
    target.mIdcard = null;
    target.ivTvIvTvLayout = null;
  }
}
