/*
 * Connects ImsiUnlockFragment's et_imsi and tv_unlock fields to the views with ids ajm and ajn
 * inside source, and releases them again in unbind. findRequiredViewAsType fails when a view is
 * absent or has another type. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.jalnovia.app.mvp.module.opencard.imsi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class ImsiUnlockFragment_ViewBinding implements Unbinder {
  private ImsiUnlockFragment target;

  @UiThread
  public ImsiUnlockFragment_ViewBinding(ImsiUnlockFragment target, View source) {
    this.target = target;

    target.et_imsi = Utils.findRequiredViewAsType(source, R.id.ajm, "field 'et_imsi'", EditText.class);
    target.tv_unlock = Utils.findRequiredViewAsType(source, R.id.ajn, "field 'tv_unlock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImsiUnlockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_imsi = null;
    target.tv_unlock = null;
  }
}
