/*
 * Binds MemberRegionFragment's four view fields by id from the inflated layout, and clears them
 * again in unbind, which throws if it is called twice.
 */
package com.jalnovia.app.mvp.module.account.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class MemberRegionFragment_ViewBinding implements Unbinder {
  private MemberRegionFragment target;

  @UiThread
  public MemberRegionFragment_ViewBinding(MemberRegionFragment target, View source) {
    this.target = target;

    // Each required lookup throws with the field name when the id is missing or the view is not of
    // the declared type.
    target.et_channel = Utils.findRequiredViewAsType(source, R.id.aot, "field 'et_channel'", EditText.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.a5e, "field 'tv_region'", TextView.class);
    target.ly_region = Utils.findRequiredViewAsType(source, R.id.aol, "field 'ly_region'", LinearLayout.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.a3a, "field 'tv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberRegionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail the check above.
    this.target = null;

    target.et_channel = null;
    target.tv_region = null;
    target.ly_region = null;
    target.tv_submit = null;
  }
}
