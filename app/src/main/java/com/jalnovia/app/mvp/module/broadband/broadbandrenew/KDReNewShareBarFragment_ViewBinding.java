/*
 * Connects KDReNewShareBarFragment's four annotated fields to the views with matching ids in the
 * fragment's root, and throws if a view is missing or of the wrong type. unbind nulls those fields
 * and drops the target, so a second call throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandrenew;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class KDReNewShareBarFragment_ViewBinding implements Unbinder {
  private KDReNewShareBarFragment target;

  @UiThread
  public KDReNewShareBarFragment_ViewBinding(KDReNewShareBarFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is not found.
    target.back = Utils.findRequiredViewAsType(source, R.id.aqx, "field 'back'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.aqy, "field 'title'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.ar0, "field 'share'", ImageView.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.aqz, "field 'poster'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KDReNewShareBarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.share = null;
    target.poster = null;
  }
}
