/*
 * Binds the three views that KDAddTvPhoneLoginFragment reads from its layout and releases them
 * again. The constructor looks up each view under the given source view and stores it directly
 * into the fragment's fields, failing if any view is absent. unbind nulls those fields and works
 * only once per binding, because a second call throws.
 */
package com.jalnovia.app.mvp.module.broadband.kdaddtv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class KDAddTvPhoneLoginFragment_ViewBinding implements Unbinder {
  private KDAddTvPhoneLoginFragment target;

  @UiThread
  public KDAddTvPhoneLoginFragment_ViewBinding(KDAddTvPhoneLoginFragment target, View source) {
    this.target = target;

    target.phone_view = Utils.findRequiredView(source, R.id.zl, "field 'phone_view'");
    target.code_view = Utils.findRequiredView(source, R.id.zm, "field 'code_view'");
    // Unlike the other two views, the button is also checked to be a Button before it is stored.
    target.button = Utils.findRequiredViewAsType(source, R.id.zn, "field 'button'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    KDAddTvPhoneLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_view = null;
    target.code_view = null;
    target.button = null;
  }
}
