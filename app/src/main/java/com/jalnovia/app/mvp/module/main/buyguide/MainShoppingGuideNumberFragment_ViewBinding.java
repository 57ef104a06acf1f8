/*
 * Looks up the phone-number EditText and the Button of MainShoppingGuideNumberFragment in an
 * inflated view by resource id and assigns them to the fragment's fields. A missing or wrongly
 * typed view makes the constructor fail at once. unbind later sets both fields back to null so the
 * fragment stops holding them.
 */
package com.jalnovia.app.mvp.module.main.buyguide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class MainShoppingGuideNumberFragment_ViewBinding implements Unbinder {
  private MainShoppingGuideNumberFragment target;

  @UiThread
  public MainShoppingGuideNumberFragment_ViewBinding(MainShoppingGuideNumberFragment target,
      View source) {
    this.target = target;

    target.editText_tel = Utils.findRequiredViewAsType(source, R.id.a3u, "field 'editText_tel'", EditText.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.a3v, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainShoppingGuideNumberFragment target = this.target;
    // The target is nulled on the first unbind, so a second call hits this check and throws; each
    // binding may be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText_tel = null;
    target.button = null;
  }
}
