/*
 * Binds the fragment's eleven view fields to views in the given source view by id, and clears them
 * again on unbind. Each lookup uses findRequiredViewAsType, which fails when a view with that id
 * is missing or has another type. After unbind the fragment holds no references to those views.
 */
package com.jalnovia.app.mvp.module.substore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.main.view.SmsView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

public class SubStoreInputFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks bindings that have already been cleared.
   */
  private SubStoreInputFragment target;

  @UiThread
  public SubStoreInputFragment_ViewBinding(SubStoreInputFragment target, View source) {
    this.target = target;

    // These ids match the @BindView annotations on the fragment's fields.
    target.mFormAddrLayout = Utils.findRequiredViewAsType(source, R.id.apu, "field 'mFormAddrLayout'", RelativeLayout.class);
    target.mFormAddr = Utils.findRequiredViewAsType(source, R.id.apx, "field 'mFormAddr'", TextView.class);
    target.mFormName = Utils.findRequiredViewAsType(source, R.id.apz, "field 'mFormName'", EditText.class);
    target.mFormLeader = Utils.findRequiredViewAsType(source, R.id.aq4, "field 'mFormLeader'", EditText.class);
    target.mFormIdCard = Utils.findRequiredViewAsType(source, R.id.aq6, "field 'mFormIdCard'", EditText.class);
    target.mFormMobile = Utils.findRequiredViewAsType(source, R.id.anw, "field 'mFormMobile'", EditText.class);
    target.mFormVcode = Utils.findRequiredViewAsType(source, R.id.aq8, "field 'mFormVcode'", EditText.class);
    target.mSmsView = Utils.findRequiredViewAsType(source, R.id.a3_, "field 'mSmsView'", SmsView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.aeq, "field 'mSubmitBtn'", TextView.class);
    target.mFormType = Utils.findRequiredViewAsType(source, R.id.aq0, "field 'mFormType'", RelativeLayout.class);
    target.mFormTypeName = Utils.findRequiredViewAsType(source, R.id.aq2, "field 'mFormTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubStoreInputFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormAddrLayout = null;
    target.mFormAddr = null;
    target.mFormName = null;
    target.mFormLeader = null;
    target.mFormIdCard = null;
    target.mFormMobile = null;
    target.mFormVcode = null;
    target.mSmsView = null;
    target.mSubmitBtn = null;
    target.mFormType = null;
    target.mFormTypeName = null;
  }
}
