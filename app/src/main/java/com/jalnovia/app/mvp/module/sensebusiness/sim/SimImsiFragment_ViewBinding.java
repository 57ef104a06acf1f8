/*
 * Looks up SimImsiFragment's submit button, SIM field, get button and IMSI label by view id and
 * assigns them to its fields; unbind drops those references again.
 */
package com.jalnovia.app.mvp.module.sensebusiness.sim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class SimImsiFragment_ViewBinding implements Unbinder {
  private SimImsiFragment target;

  @UiThread
  public SimImsiFragment_ViewBinding(SimImsiFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the field name in the message, if its id is absent from the source
    // view or belongs to a view of another type.
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.a3a, "field 'tv_submit'",
        TextView.class);
    target.et_sim = Utils.findRequiredViewAsType(source, R.id.ah2, "field 'et_sim'",
        EditText.class);
    target.tv_get_imsi = Utils.findRequiredViewAsType(source, R.id.ant, "field 'tv_get_imsi'",
        TextView.class);
    target.tv_imsi = Utils.findRequiredViewAsType(source, R.id.a8k, "field 'tv_imsi'",
        TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimImsiFragment target = this.target;
    // Guards against a second unbind: the target is nulled before the fields are, so a repeat call
    // fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_submit = null;
    target.et_sim = null;
    target.tv_get_imsi = null;
    target.tv_imsi = null;
  }
}
