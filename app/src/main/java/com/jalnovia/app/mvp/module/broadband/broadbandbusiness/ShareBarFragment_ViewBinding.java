/*
 * Binds ShareBarFragment's back, title, share and poster views from the inflated root by resource
 * id, checking each against its widget class, and clears them on unbind. The lookup order differs
 * from the field order in the fragment, but each lookup stands alone.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class ShareBarFragment_ViewBinding implements Unbinder {
  private ShareBarFragment target;

  @UiThread
  public ShareBarFragment_ViewBinding(ShareBarFragment target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.aqx, "field 'back'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.aqy, "field 'title'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.ar0, "field 'share'", ImageView.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.aqz, "field 'poster'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareBarFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.share = null;
    target.poster = null;
  }
}
