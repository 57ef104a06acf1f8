/*
 * Binds the fourteen input, icon, radio and submit views of the single-registration form into the
 * fragment's fields by resource id, and nulls them all on unbind(). Each lookup checks the view's
 * type against the field's declared widget class and fails with the field name if it is absent.
 */
package com.jalnovia.app.mvp.module.selfphone.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class SelfPhoneRegisterSingleFragment_ViewBinding implements Unbinder {
  private SelfPhoneRegisterSingleFragment target;

  @UiThread
  public SelfPhoneRegisterSingleFragment_ViewBinding(SelfPhoneRegisterSingleFragment target,
      View source) {
    this.target = target;

    // The ids here must match the @BindView ids and the click-handler switch cases in the
    // fragment. Changing one side alone breaks either binding or click routing.
    target.et_imei1 = Utils.findRequiredViewAsType(source, R.id.alz, "field 'et_imei1'", EditText.class);
    target.imei1_iv_del = Utils.findRequiredViewAsType(source, R.id.am1, "field 'imei1_iv_del'", ImageView.class);
    target.imei1_iv_scan = Utils.findRequiredViewAsType(source, R.id.am2, "field 'imei1_iv_scan'", ImageView.class);
    target.et_imei1_phone1 = Utils.findRequiredViewAsType(source, R.id.am4, "field 'et_imei1_phone1'", EditText.class);
    target.et_imei1_phone2 = Utils.findRequiredViewAsType(source, R.id.am6, "field 'et_imei1_phone2'", EditText.class);
    target.et_imei2 = Utils.findRequiredViewAsType(source, R.id.am8, "field 'et_imei2'", EditText.class);
    target.imei2_iv_del = Utils.findRequiredViewAsType(source, R.id.am_, "field 'imei2_iv_del'", ImageView.class);
    target.imei2_iv_scan = Utils.findRequiredViewAsType(source, R.id.ama, "field 'imei2_iv_scan'", ImageView.class);
    target.et_imei2_phone1 = Utils.findRequiredViewAsType(source, R.id.amc, "field 'et_imei2_phone1'", EditText.class);
    target.et_imei2_phone2 = Utils.findRequiredViewAsType(source, R.id.ame, "field 'et_imei2_phone2'", EditText.class);
    target.radio_sale_on = Utils.findRequiredViewAsType(source, R.id.amg, "field 'radio_sale_on'", RadioButton.class);
    target.radio_sale_off = Utils.findRequiredViewAsType(source, R.id.amh, "field 'radio_sale_off'", RadioButton.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.amj, "field 'et_remark'", EditText.class);
    target.submit_btn = Utils.findRequiredViewAsType(source, R.id.amk, "field 'submit_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfPhoneRegisterSingleFragment target = this.target;
    // The target is cleared before its fields so that a repeated call throws instead of nulling
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field is null, so fragment code that touches views after unbind()
    // would throw NullPointerException.
    target.et_imei1 = null;
    target.imei1_iv_del = null;
    target.imei1_iv_scan = null;
    target.et_imei1_phone1 = null;
    target.et_imei1_phone2 = null;
    target.et_imei2 = null;
    target.imei2_iv_del = null;
    target.imei2_iv_scan = null;
    target.et_imei2_phone1 = null;
    target.et_imei2_phone2 = null;
    target.radio_sale_on = null;
    target.radio_sale_off = null;
    target.et_remark = null;
    target.submit_btn = null;
  }
}
