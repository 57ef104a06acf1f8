/*
 * Binds the six views of IotTransPkgSuccessFragment's layout onto its fields by id, and clears
 * them on unbind. Each lookup uses findRequiredViewAsType, so a missing id or a view of another
 * type fails at bind time rather than later in initViews. unbind drops the target reference before
 * nulling every field, so a second call throws IllegalStateException.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class IotTransPkgSuccessFragment_ViewBinding implements Unbinder {
  private IotTransPkgSuccessFragment target;

  @UiThread
  public IotTransPkgSuccessFragment_ViewBinding(IotTransPkgSuccessFragment target, View source) {
    this.target = target;

    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.xw, "field 'tv_tips'", TextView.class);
    target.tv_crm_orderno = Utils.findRequiredViewAsType(source, R.id.aes, "field 'tv_crm_orderno'", TextView.class);
    target.tv_contract_tel = Utils.findRequiredViewAsType(source, R.id.aet, "field 'tv_contract_tel'", TextView.class);
    target.tv_iot_orderno = Utils.findRequiredViewAsType(source, R.id.aeu, "field 'tv_iot_orderno'", TextView.class);
    target.tv_iot_tel = Utils.findRequiredViewAsType(source, R.id.aev, "field 'tv_iot_tel'", TextView.class);
    // The finish button is looked up as a TextView because the fragment declares btn_finish with
    // that type.
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.a8l, "field 'btn_finish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IotTransPkgSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tips = null;
    target.tv_crm_orderno = null;
    target.tv_contract_tel = null;
    target.tv_iot_orderno = null;
    target.tv_iot_tel = null;
    target.btn_finish = null;
  }
}
