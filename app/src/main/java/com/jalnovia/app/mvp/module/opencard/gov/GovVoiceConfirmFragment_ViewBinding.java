/*
 * Binds the title, content, both radio buttons and the submit view of a GovVoiceConfirmFragment
 * using ButterKnife's required typed lookups, so a missing id or a wrong view class throws during
 * construction. unbind nulls all five fields and releases the target. Calling it again throws
 * IllegalStateException.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class GovVoiceConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null afterwards marks the bindings as cleared.
   */
  private GovVoiceConfirmFragment target;

  @UiThread
  public GovVoiceConfirmFragment_ViewBinding(GovVoiceConfirmFragment target, View source) {
    this.target = target;

    target.tv_confirm_title = Utils.findRequiredViewAsType(source, R.id.tv_confirm_title, "field 'tv_confirm_title'", TextView.class);
    target.tv_confirm_content = Utils.findRequiredViewAsType(source, R.id.tv_confirm_content, "field 'tv_confirm_content'", TextView.class);
    target.rb_confirm = Utils.findRequiredViewAsType(source, R.id.rb_confirm, "field 'rb_confirm'", RadioButton.class);
    target.rb_unConfirm = Utils.findRequiredViewAsType(source, R.id.rb_unConfirm, "field 'rb_unConfirm'", RadioButton.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GovVoiceConfirmFragment target = this.target;
    // This check is what makes a second unbind fail instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later call hits the check above.
    this.target = null;

    target.tv_confirm_title = null;
    target.tv_confirm_content = null;
    target.rb_confirm = null;
    target.rb_unConfirm = null;
    target.tv_submit = null;
  }
}
