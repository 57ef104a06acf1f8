/*
 * Binds CardTelFragment's three view fields to views found by id in the given root, and nulls them
 * again on unbind.
 */
package com.jalnovia.app.mvp.module.opencard.cardactivate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class CardTelFragment_ViewBinding implements Unbinder {
  private CardTelFragment target;

  @UiThread
  public CardTelFragment_ViewBinding(CardTelFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if its id is missing or the view has another type, so
    // binding stops at the first failure and leaves the later fields unset.
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.qr, "field 'et_tel'", EditText.class);
    target.tv_auth = Utils.findRequiredViewAsType(source, R.id.ajo, "field 'tv_auth'", TextView.class);
    target.ly_agreement = Utils.findRequiredViewAsType(source, R.id.lw, "field 'ly_agreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTelFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_tel = null;
    target.tv_auth = null;
    target.ly_agreement = null;
  }
}
