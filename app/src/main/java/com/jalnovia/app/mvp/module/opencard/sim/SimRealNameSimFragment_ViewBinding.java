/*
 * Binds the views of SimRealNameSimFragment with Butter Knife. The constructor looks up each view
 * by the same ids the fragment's @BindView fields declare and assigns the fields directly. unbind
 * clears them again. findRequiredViewAsType throws if a view is missing or has the wrong type, so
 * the layout must contain all six ids.
 */
package com.jalnovia.app.mvp.module.opencard.sim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class SimRealNameSimFragment_ViewBinding implements Unbinder {
  private SimRealNameSimFragment target;

  @UiThread
  public SimRealNameSimFragment_ViewBinding(SimRealNameSimFragment target, View source) {
    this.target = target;

    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.a5a, "field 'tv_tel'", TextView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.j4, "field 'et_password'", EditText.class);
    target.et_password_2 = Utils.findRequiredViewAsType(source, R.id.agr, "field 'et_password_2'", EditText.class);
    target.et_sim = Utils.findRequiredViewAsType(source, R.id.ah2, "field 'et_sim'", EditText.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.acl, "field 'iv_photo'", ImageView.class);
    target.bt_next = Utils.findRequiredViewAsType(source, R.id.ah3, "field 'bt_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimRealNameSimFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tel = null;
    target.et_password = null;
    target.et_password_2 = null;
    target.et_sim = null;
    target.iv_photo = null;
    target.bt_next = null;
  }
}
