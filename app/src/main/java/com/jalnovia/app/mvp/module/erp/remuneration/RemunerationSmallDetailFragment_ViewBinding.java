/*
 * Connects RemunerationSmallDetailFragment to its layout by writing twelve looked-up row views
 * into the fragment's package-visible @BindView fields, and reverses that in unbind. The binder
 * holds the fragment in target only between construction and unbind.
 */
package com.jalnovia.app.mvp.module.erp.remuneration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalnovia.app.R;

/**
 * Binds the twelve row views in the order calcmonthRow..paystatementRow. findRequiredView throws
 * as soon as one id is missing from the layout, so field order and layout ids must stay aligned.
 */
public class RemunerationSmallDetailFragment_ViewBinding implements Unbinder {
  private RemunerationSmallDetailFragment target;

  @UiThread
  public RemunerationSmallDetailFragment_ViewBinding(RemunerationSmallDetailFragment target,
      View source) {
    // target is stored so that unbind can reach the fragment later without being handed it again.
    this.target = target;

    // The third argument is the description put into the exception when the id is missing, so it
    // names the field that failed.
    target.calcmonthRow = Utils.findRequiredView(source, R.id.akj, "field 'calcmonthRow'");
    target.optypeRow = Utils.findRequiredView(source, R.id.akk, "field 'optypeRow'");
    target.ltypeRow = Utils.findRequiredView(source, R.id.akl, "field 'ltypeRow'");
    target.stypeRow = Utils.findRequiredView(source, R.id.akm, "field 'stypeRow'");
    target.productidRow = Utils.findRequiredView(source, R.id.akn, "field 'productidRow'");
    target.productnameRow = Utils.findRequiredView(source, R.id.ako, "field 'productnameRow'");
    target.mobileRow = Utils.findRequiredView(source, R.id.akp, "field 'mobileRow'");
    target.imeiRow = Utils.findRequiredView(source, R.id.akq, "field 'imeiRow'");
    target.periodsRow = Utils.findRequiredView(source, R.id.akr, "field 'periodsRow'");
    target.paystandardRow = Utils.findRequiredView(source, R.id.aks, "field 'paystandardRow'");
    target.paysumRow = Utils.findRequiredView(source, R.id.akt, "field 'paysumRow'");
    target.paystatementRow = Utils.findRequiredView(source, R.id.aku, "field 'paystatementRow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RemunerationSmallDetailFragment target = this.target;
    // A second unbind finds target already null and throws, because the line after this check
    // clears target before any field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the twelve bound rows.
    target.calcmonthRow = null;
    target.optypeRow = null;
    target.ltypeRow = null;
    target.stypeRow = null;
    target.productidRow = null;
    target.productnameRow = null;
    target.mobileRow = null;
    target.imeiRow = null;
    target.periodsRow = null;
    target.paystandardRow = null;
    target.paysumRow = null;
    target.paystatementRow = null;
  }
}
