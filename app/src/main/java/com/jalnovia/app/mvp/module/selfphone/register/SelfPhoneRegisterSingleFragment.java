/*
 * Collects one or two IMEIs, each with a required and an optional phone number, plus a sale flag
 * and a remark, and sends them to ImeiRegisterPresenter. The presenter answers through the view
 * callbacks. A list with a batch id opens a yes/no dialog: "no" submits the gift choice at once,
 * while "yes" starts the e-sign page and submits later, when onActivityResult() receives request
 * 7100. Scan icons start a code scanner whose result fills the matching IMEI field. TextWatchers
 * keep exactly one of the delete and scan icons visible for each field.
 */
package com.jalnovia.app.mvp.module.selfphone.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.Validator;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.codescan.MipcaActivityCapture;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneRegisterRspBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneRegisterSingleReqBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.module.esign.ESignManager;
import com.jalnovia.app.mvp.presenter.imei.ImeiRegisterContract;
import com.jalnovia.app.mvp.presenter.imei.ImeiRegisterPresenter;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfPhoneRegisterSingleFragment extends MvpBaseFragment implements
        ImeiRegisterContract.ImeiRegisterView {

    @BindView(R.id.alz)
    EditText et_imei1;
    @BindView(R.id.am1)
    ImageView imei1_iv_del;
    @BindView(R.id.am2)
    ImageView imei1_iv_scan;
    @BindView(R.id.am4)
    EditText et_imei1_phone1;
    @BindView(R.id.am6)
    EditText et_imei1_phone2;

    @BindView(R.id.am8)
    EditText et_imei2;
    @BindView(R.id.am_)
    ImageView imei2_iv_del;
    @BindView(R.id.ama)
    ImageView imei2_iv_scan;
    @BindView(R.id.amc)
    EditText et_imei2_phone1;
    @BindView(R.id.ame)
    EditText et_imei2_phone2;

    @BindView(R.id.amg)
    RadioButton radio_sale_on;
    @BindView(R.id.amh)
    RadioButton radio_sale_off;

    @BindView(R.id.amj)
    EditText et_remark;

    @BindView(R.id.amk)
    TextView submit_btn;

    /**
     * Filled by showImeiListWithOrder() and sent to the result page once showRegisterResult() gets
     * a flag of "0".
     */
    private List<SelfPhoneRegisterRspBean.ImeiListBean> imeiList = new ArrayList<SelfPhoneRegisterRspBean.ImeiListBean>();
    /**
     * batchId, operationType and succeedFlag are written by the dialog and by onActivityResult(),
     * then passed together to submitGiftChoice().
     */
    private String batchId;
    private String operationType;
    private String succeedFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.iz;
    }

    @Override
    public void showRegisterResult(String succeedFlag) {
        // A flag of "0" opens the result page with the stored list. Any other value shows the
        // confirmation dialog again, so the user can repeat the choice.
        if ("0".endsWith(succeedFlag)) {
            SelfPhoneResultActivity.start(getActivity(), 1, imeiList);
        } else {
            showConfirmDialog();
        }
    }

    @Override
    public void showImeiList(List<? extends Parcelable> imeiList) {
        // A null or empty list leaves the page as it is.
        if (imeiList != null && imeiList.size() > 0) {
            SelfPhoneResultActivity.start(getActivity(), 1, imeiList);
        }
    }

    @Override
    public void showImeiListWithOrder(List<? extends Parcelable> imeiList, String batchId) {
        if (imeiList != null && imeiList.size() > 0) {
            // Both values are kept for the later submitGiftChoice() and result page. The cast
            // assumes the presenter passes ImeiListBean elements.
            this.batchId = batchId;
            this.imeiList = (List<SelfPhoneRegisterRspBean.ImeiListBean>) imeiList;
            showConfirmDialog();
        }
    }

    /**
     * "否" (-1) submits directly, "是" (0) opens the signing page first.
     */
    private void showConfirmDialog() {
        // Both branches use the batchId stored by showImeiListWithOrder(), so this dialog only
        // makes sense after that callback.
        getDialogManager().setMessage(getString(R.string.a4o)).setNegativeText("否").setPositiveText("是").setOnButtonClickListener(which -> {
            getDialogManager().dismiss();
            if (which == -1) {
                operationType = "0";
                // The direct path fixes succeedFlag to "0" right away; the signing path below
                // leaves it unset until onActivityResult() reads it.
                succeedFlag = "0";
                ((ImeiRegisterPresenter) presenter).submitGiftChoice(batchId, operationType, succeedFlag);
            } else if (which == 0) {
                operationType = "1";
                Map<String, String> eSignParams = new HashMap<>();
                String imei1 = et_imei1.getText().toString().trim();
                String imei1_phone1 = et_imei1_phone1.getText().toString().trim();
                String imei1_phone2 = et_imei1_phone2.getText().toString().trim();
                String imei2 = et_imei2.getText().toString().trim();
                String imei2_phone1 = et_imei2_phone1.getText().toString().trim();
                String imei2_phone2 = et_imei2_phone2.getText().toString().trim();
                // Builds a JSON array by string concatenation, inserting the trimmed field text as
                // typed. For example, IMEI1 "A" with phones "P1" and "" gives
                // [{"iemi":"A","phones":["P1",""]}] when IMEI2 is empty.
                String iemi = "[{\"iemi\":\"" + imei1 + "\",\"phones\":[\"" + imei1_phone1 + "\",\"" + imei1_phone2 + "\"]}";
                // The second object is appended only when IMEI2 has text. Each branch appends the
                // closing bracket itself.
                if (!TextUtils.isEmpty(imei2)) {
                    iemi += ",{\"iemi\":\"" + imei2 + "\",\"phones\":[\"" + imei2_phone1 + "\",\"" + imei2_phone2 + "\"]}]";
                } else {
                    iemi += "]";
                }
                eSignParams.put("iemi", iemi);
                ESignManager.getInstance().startSignActivity(SelfPhoneRegisterSingleFragment.this,
                        eSignParams);
            }
        }).show();
    }

    @Override
    public void initViews() {
        imei1_iv_del.setOnClickListener(clickListener);
        imei2_iv_del.setOnClickListener(clickListener);
        imei1_iv_scan.setOnClickListener(clickListener);
        imei2_iv_scan.setOnClickListener(clickListener);
        submit_btn.setOnClickListener(clickListener);
        // Fields start empty, so each row starts with only its scan icon showing; the watchers
        // below take over after that.
        imei1_iv_del.setVisibility(View.GONE);
        imei1_iv_scan.setVisibility(View.VISIBLE);
        imei2_iv_del.setVisibility(View.GONE);
        imei2_iv_scan.setVisibility(View.VISIBLE);
        // With sale-on checked by default, the submit path sends "1" unless sale-off is picked.
        radio_sale_on.setChecked(true);

        et_imei1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows the scan icon; any text shows the delete icon instead.
                if (TextUtils.isEmpty(et_imei1.getText().toString())) {
                    imei1_iv_del.setVisibility(View.GONE);
                    imei1_iv_scan.setVisibility(View.VISIBLE);
                } else {
                    imei1_iv_del.setVisibility(View.VISIBLE);
                    imei1_iv_scan.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_imei2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same toggle as for IMEI1, applied to the IMEI2 row.
                if (TextUtils.isEmpty(et_imei2.getText().toString())) {
                    imei2_iv_del.setVisibility(View.GONE);
                    imei2_iv_scan.setVisibility(View.VISIBLE);
                } else {
                    imei2_iv_del.setVisibility(View.VISIBLE);
                    imei2_iv_scan.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Created as a field initializer, so it already exists when initViews() attaches it to the
     * five views.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.am1:
                    // Clearing the text also fires the watcher, which sets the same icon
                    // visibility as the two lines below.
                    et_imei1.setText("");
                    imei1_iv_del.setVisibility(View.GONE);
                    imei1_iv_scan.setVisibility(View.VISIBLE);
                    break;
                case R.id.am2:
                    // Request codes 105 and 205 tell onActivityResult() whether a scan fills IMEI1
                    // or IMEI2.
                    MipcaActivityCapture.startForResult(getActivity(), SelfPhoneRegisterSingleFragment.this, 105);
                    break;
                case R.id.am_:
                    et_imei2.setText("");
                    imei2_iv_del.setVisibility(View.GONE);
                    imei2_iv_scan.setVisibility(View.VISIBLE);
                    break;
                case R.id.ama:
                    MipcaActivityCapture.startForResult(getActivity(), SelfPhoneRegisterSingleFragment.this, 205);
                    break;
                case R.id.amk:
                    SelfPhoneRegisterSingleReqBean registerSingleReqBean = new SelfPhoneRegisterSingleReqBean();
                    String imei1 = et_imei1.getText().toString().trim();
                    String imei1_phone1 = et_imei1_phone1.getText().toString().trim();
                    String imei1_phone2 = et_imei1_phone2.getText().toString().trim();

                    String imei2 = et_imei2.getText().toString().trim();
                    String imei2_phone1 = et_imei2_phone1.getText().toString().trim();
                    String imei2_phone2 = et_imei2_phone2.getText().toString().trim();

                    // isSale is "-1" only when sale-off is checked; any other state sends "1".
                    String isSale = null;
                    if (radio_sale_off.isChecked()) {
                        isSale = "-1";
                    } else {
                        isSale = "1";
                    }
                    String remark = et_remark.getText().toString().trim();

                    // IMEI1 must be exactly 15 characters after trimming. Each check below shows a
                    // toast and returns at the first failure, so no request is sent.
                    if (!TextUtils.isEmpty(imei1) && imei1.trim().length() == 15) {
                        // Phone 1 is required; phone 2 may be blank but must pass the same check
                        // when filled.
                        if (!Validator.isMobilePhone(imei1_phone1)) {
                            ToastHelper.getInstance().showShort("输入的IMEI1对应的手机号1为空或者是非移动号码！");
                            return;
                        } else if (!TextUtils.isEmpty(imei1_phone2) && !Validator.isMobilePhone(imei1_phone2)) {
                            ToastHelper.getInstance().showShort("输入的IMEI1对应的手机号2是非移动号码！");
                            return;
                        }

                        // IMEI2 is optional. If it is present, it needs 15 characters and a valid
                        // phone 1, and phone 2 is checked only when filled.
                        if (!TextUtils.isEmpty(imei2)) {
                            if (imei2.trim().length() != 15) {
                                ToastHelper.getInstance().showShort("输入或者扫码的IMEI2有误！");
                                return;
                            } else if (!Validator.isMobilePhone(imei2_phone1)) {
                                ToastHelper.getInstance().showShort("输入的IMEI2对应的手机号1为空或者是非移动号码！");
                                return;
                            } else if (!TextUtils.isEmpty(imei2_phone2) && !Validator.isMobilePhone(imei2_phone2)) {
                                ToastHelper.getInstance().showShort("输入的IMEI2对应的手机号2是非移动号码！");
                                return;
                            }
                        } else if (!TextUtils.isEmpty(imei2_phone1) || !TextUtils.isEmpty(imei2_phone2)) {
                            ToastHelper.getInstance().showShort("输入的IMEI2为空！");
                            return;
                        }

                        registerSingleReqBean.setImei(imei1);
                        // An absent second IMEI is still sent, as empty strings for IMEI2 and its
                        // phones.
                        registerSingleReqBean.setImei2(imei2);
                        registerSingleReqBean.setImeiPhoneNo1(imei1_phone1);
                        registerSingleReqBean.setImeiPhoneNo2(imei1_phone2);
                        registerSingleReqBean.setImei2PhoneNo1(imei2_phone1);
                        registerSingleReqBean.setImei2PhoneNo2(imei2_phone2);
                        registerSingleReqBean.setIssale(isSale);

                        registerSingleReqBean.setRemark(remark);

                        ((ImeiRegisterPresenter) presenter).registerImei(registerSingleReqBean);
                        // The tracked click label is the submit button's current text.
                        WebtrendsTracker2.trackPageClick(PageType.SELF_PHONE_REGISTER, submit_btn.getText().toString());
                    } else {
                        ToastHelper.getInstance().showShort("输入或者扫码的IMEI1为空或者有误！");
                    }
                    break;
            }
        }
    };

    @Override
    public ActivityPresenter createPresenter() {
        return this.newPresenter();
    }

    public ImeiRegisterPresenter newPresenter() {
        // The host activity must be an AppActivity, or this cast throws. The ImeiRegisterPresenter
        // casts elsewhere rely on this being the presenter created.
        return new ImeiRegisterPresenter((AppActivity) this.getActivity(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 扫描二维码/条码回传
        if (requestCode == 105) {
            // data is read without a null check here, so a RESULT_OK scan is expected to carry a
            // "result" extra.
            if (resultCode == getActivity().RESULT_OK) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("result");
                // Setting the text also fires the watcher; the explicit icon calls match what it
                // does.
                et_imei1.setText(result);
                imei1_iv_del.setVisibility(View.VISIBLE);
                imei1_iv_scan.setVisibility(View.GONE);
            }
        } else if (requestCode == 205) {
            if (resultCode == getActivity().RESULT_OK) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("result");
                et_imei2.setText(result);
                imei2_iv_del.setVisibility(View.VISIBLE);
                imei2_iv_scan.setVisibility(View.GONE);
            }
        } else if (requestCode == 7100) {
            if (data != null) {
                // The received flag is submitted with the operationType the dialog stored ("1" on
                // the signing path). A null data is ignored, so nothing is submitted.
                succeedFlag = data.getStringExtra("isSucceed");
                ((ImeiRegisterPresenter) presenter).submitGiftChoice(batchId, operationType, succeedFlag);
            }
        }
    }
}
