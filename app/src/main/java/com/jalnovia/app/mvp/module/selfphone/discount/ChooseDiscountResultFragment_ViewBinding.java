/*
 * Binds ChooseDiscountResultFragment's image, message text and button to the views with ids alg,
 * alh and ali. unbind clears all three references again.
 */
package com.jalnovia.app.mvp.module.selfphone.discount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class ChooseDiscountResultFragment_ViewBinding implements Unbinder {
  private ChooseDiscountResultFragment target;

  @UiThread
  public ChooseDiscountResultFragment_ViewBinding(ChooseDiscountResultFragment target,
      View source) {
    this.target = target;

    target.msgPic = Utils.findRequiredViewAsType(source, R.id.alg, "field 'msgPic'", ImageView.class);
    target.msgRst = Utils.findRequiredViewAsType(source, R.id.alh, "field 'msgRst'", TextView.class);
    // onButtonClick switches on this same ali id, so changing one means changing the other.
    target.button = Utils.findRequiredViewAsType(source, R.id.ali, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDiscountResultFragment target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgPic = null;
    target.msgRst = null;
    target.button = null;
  }
}
