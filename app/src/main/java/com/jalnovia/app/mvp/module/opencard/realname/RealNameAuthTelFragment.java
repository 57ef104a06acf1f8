/*
 * Collects a mobile number and a service password, checks the number with
 * RealNameRegisterPresenter, then logs in and reads the card. Two buttons share onClick. The check
 * button only asks whether the number is registrable. The auth button sets authRequested before
 * the same check, so that the presenter callbacks continue into submission. onSubmitOpenCard goes
 * straight to submitAuth, while onQueryGovUser first shows a LoginVerifyDialog whose callback
 * calls submitAuth. Text watchers and the agreement callback enable each button only when its
 * inputs allow.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.callback.StatusCallback;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.Validator;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.presenter.opencard.realname.RealNameRegisterPresenter;
import com.jalnovia.app.mvp.presenter.opencard.realname.RealNameUiContract;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.crm.wdsoft.activity.common.LoginVerifyDialog;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class RealNameAuthTelFragment extends MvpBaseFragment implements View.OnClickListener,
        RealNameUiContract.RealNameUiActions {

    @BindView(R.id.qr)
    EditText et_tel;

    @BindView(R.id.j4)
    EditText et_password;

    @BindView(R.id.ak5)
    TextView tv_check_tel;

    @BindView(R.id.ajo)
    TextView tv_auth;

    @BindView(R.id.lw)
    LinearLayout ly_agreement;

    /**
     * The auth button sets this and the check button clears it. Both presenter callbacks act only
     * while it is true, so a plain check never submits.
     */
    private boolean authRequested = false;
    /**
     * Changed only by the agreement callback. The auth button stays disabled until this is true
     * and the password is non-empty.
     */
    private boolean agreementChecked = false;
    /**
     * Read from the tarTel extra and passed through to loginAndReadCard; it is null when the
     * launching intent lacks that extra.
     */
    private String tarTel;

    @Override
    protected int getLayoutId() {
        return R.layout.ik;
    }

    @Override
    public void initViews() {
        tarTel = getActivity().getIntent().getStringExtra("tarTel");
        tv_check_tel.setOnClickListener(this);
        tv_auth.setOnClickListener(this);
        et_tel.addTextChangedListener(telWatcher);
        et_password.addTextChangedListener(passwordWatcher);


        // Both buttons start disabled. The watchers are attached before the tel text is set below,
        // so a prefilled 11-character number fires telWatcher and enables the check button at
        // once.
        tv_check_tel.setEnabled(false);
        tv_auth.setEnabled(false);
        et_tel.setText(getActivity().getIntent().getStringExtra("tel"));
        et_tel.setSelection(et_tel.getText().toString().length());

        // Each agreement change re-runs updateAuthButton. For example, ticking it with a password
        // already typed enables the auth button.
        new AgreementPresenter((AppActivity) getActivity(), ly_agreement, agreed -> {
            this.agreementChecked = agreed;
            updateAuthButton();
        });
    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    public RealNameRegisterPresenter buildPresenter() {
        return new RealNameRegisterPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onSubmitOpenCard() {
        // Ignored unless the auth button started the check.
        if (authRequested) {
            submitAuth();
        }
    }


    @Override
    public void onQueryGovUser() {
        if (authRequested) {
            // The number is verified through the dialog first, and TelSubmitCallback then calls
            // submitAuth.
            LoginVerifyDialog loginVerifyDialog = new LoginVerifyDialog((AppActivity) getActivity(), new TelSubmitCallback(), et_tel.getText().toString(), true);
            loginVerifyDialog.showDialog();
        }
    }


    public void updateAuthButton() {
        final String pswd = et_password.getText().toString();
        // Only the password and the agreement gate this button; the phone number is validated on
        // click instead.
        if (TextUtils.isEmpty(pswd) || !agreementChecked) {
            tv_auth.setEnabled(false);
        } else {
            tv_auth.setEnabled(true);
        }
    }

    private TextWatcher telWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String mobile = et_tel.getText().toString();
            // Only the length is checked here: a 10-character entry keeps the check button
            // disabled, and the full format check happens on click.
            if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                tv_check_tel.setEnabled(false);
                return;
            }
            tv_check_tel.setEnabled(true);
        }
    };

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateAuthButton();
        }
    };

    /**
     * Setting null text fires both watchers, which disable the check button and the auth button
     * again.
     */
    public void clearInputs() {
        et_tel.setText(null);
        et_password.setText(null);
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        String tel = et_tel.getText().toString();
        String password = et_password.getText().toString();
        switch (v.getId()) {
            case R.id.ajo:
                if (TextUtils.isEmpty(tel) || !Validator.isMobilePhone(tel.trim())) {
                    ToastHelper.getInstance().showByKey("Pe0005", "请输入正确的手机号码！");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastHelper.getInstance().showByKey("Pe0006", "请输入套卡服务密码！");
                    return;
                }
                this.authRequested = true;
                UiUtils.hideKeyboard(getActivity());
                ((RealNameRegisterPresenter) presenter).checkPhoneRegistrable(et_tel.getText().toString());
                WebtrendsTracker2.trackPageClick(com.jalnovia.app.mvp.model.constants.PageType.OPEN_CARD, tv_auth.getText().toString());
                break;
            case R.id.ak5:
                String mobile = et_tel.getText().toString();
                if (!TextUtils.isEmpty(mobile) && Validator.isMobilePhone(mobile.trim())) {
                    // Clearing the flag makes this press a check only, even if an earlier auth
                    // press had set it.
                    this.authRequested = false;
                    UiUtils.hideKeyboard(getActivity());
                    ((RealNameRegisterPresenter) presenter).checkPhoneRegistrable(et_tel.getText().toString());
                } else {
                    ToastHelper.getInstance().showByKey("Pe0005", "请输入正确的手机号码！");
                }
                break;
        }
    }

    private void submitAuth() {
        String tel = et_tel.getText().toString();
        String password = et_password.getText().toString();
        // Both inputs are checked again because this can run later from a callback, after the
        // fields may have changed.
        if (!TextUtils.isEmpty(tel) && Validator.isMobilePhone(tel.trim())) {
            if (TextUtils.isEmpty(password)) {
                ToastHelper.getInstance().showByKey("Pe0006", "请输入套卡服务密码！");
            } else {
                ((RealNameRegisterPresenter) presenter).loginAndReadCard(tel, password, tarTel);
            }
        } else {
            ToastHelper.getInstance().showByKey("Pe0005", "请输入正确的手机号码！");
        }
    }

    private class TelSubmitCallback implements StatusCallback {
        @Override
        public void onStatus(int status) {
            // The status value is ignored; any report leads to submitAuth.
            submitAuth();
        }
    }

}
