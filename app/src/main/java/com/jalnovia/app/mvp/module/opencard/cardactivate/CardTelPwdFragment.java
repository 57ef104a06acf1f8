/*
 * Verifies a card number by one of two routes. The check button (ak5) validates the number and
 * calls registerByPhone with pwdVerifyMode off. The auth button (ajo) validates the number and the
 * service password, then calls checkSecCard with pwdVerifyMode on. The presenter callbacks act
 * only in password mode: onVerifyPassed submits at once, while onSmsRequired first shows a
 * LoginVerifyDialog whose callback submits. Submitting revalidates both fields and calls
 * loginWithPassword with the number, the password and the "tarTel" extra; text watchers and the
 * agreement listener keep each button enabled only when its inputs are ready.
 */
package com.jalnovia.app.mvp.module.opencard.cardactivate;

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
import com.jalnovia.app.mvp.module.opencard.realname.AgreementPresenter;
import com.jalnovia.app.mvp.presenter.cardactivate.RealNameContract;
import com.jalnovia.app.mvp.presenter.cardactivate.RealNamePresenter;
import com.crm.wdsoft.activity.common.LoginVerifyDialog;
import com.taltavik.agent.android.instrumentation.EventTrace;

/**
 * 套卡号码及服务密码鉴权界面
 */
public class CardTelPwdFragment extends MvpBaseFragment implements View.OnClickListener, RealNameContract.RealNameView {

    @BindView(R.id.qr)
    EditText et_tel;    // 套卡账号

    @BindView(R.id.j4)
    EditText et_password;    // 套卡密码

    @BindView(R.id.ak5)
    TextView tv_check_tel;    // 套卡校验

    @BindView(R.id.ajo)
    TextView tv_auth;// 激活按钮

    @BindView(R.id.lw)
    LinearLayout ly_agreement;

    /**
     * Set by each button click before its request goes out; the callbacks read it to tell which
     * request they answer. While it is false, set by the check button, both callbacks do nothing
     * here.
     */
    private boolean pwdVerifyMode = false;// 密码验证标识，false为手机号码鉴权方式

    /**
     * Changed only by the agreement listener; because it starts false, the auth button stays
     * disabled until the agreement is ticked.
     */
    private boolean agreementChecked = false;

    private String targetTel;

    @Override
    protected int getLayoutId() {
        return R.layout.ik;
    }

    @Override
    public void initViews() {

        targetTel = getActivity().getIntent().getStringExtra("tarTel");
        tv_check_tel.setOnClickListener(this);
        tv_auth.setOnClickListener(this);

        et_tel.addTextChangedListener(telWatcher);
        et_password.addTextChangedListener(pwdWatcher);
        // Both buttons start disabled; the watchers are added before the prefill below, so setText
        // runs telWatcher and an 11-character "tel" extra enables the check button at once.
        tv_check_tel.setEnabled(false);
        tv_auth.setEnabled(false);

        et_tel.setText(getActivity().getIntent().getStringExtra("tel"));
        et_tel.setSelection(et_tel.getText().toString().length());

        // Stores the new agreement state and rechecks the auth button, which needs both this flag
        // and a non-empty password.
        new AgreementPresenter((AppActivity) getActivity(), ly_agreement, (isChecked) -> {
            this.agreementChecked = isChecked;
            updateAuthButton();
        });
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public RealNamePresenter newPresenter() {
        return new RealNamePresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onVerifyPassed() {
        // Nothing happens here when the last click was the check button.
        if (pwdVerifyMode) {
            submitWithPassword();
        }
    }

    @Override
    public void onSmsRequired() {
        if (pwdVerifyMode) {
            new LoginVerifyDialog((AppActivity) getActivity(), new PwdVerifyCallback(), et_tel.getText().toString(), true).showDialog();
        }
    }

    /**
     * Only the length is tested: any 11 characters, digits or not, enable the check button, and
     * any other length disables it; the format check is left to onClick.
     */
    private TextWatcher telWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String tel = et_tel.getText().toString();
            if (!TextUtils.isEmpty(tel) && tel.length() == 11) {
                tv_check_tel.setEnabled(true);
            } else {
                tv_check_tel.setEnabled(false);
            }
        }
    };

    /**
     * Every password edit reruns updateAuthButton, so clearing the password disables the auth
     * button again.
     */
    private TextWatcher pwdWatcher = new TextWatcher() {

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
     * Example: with password "abc" and agreementChecked false the button stays disabled; ticking
     * the agreement then enables it. The number field plays no part here.
     */
    public void updateAuthButton() {
        // 密码为空或未同意协议时，鉴权按钮置灰
        if (TextUtils.isEmpty(et_password.getText().toString()) || !agreementChecked) {
            tv_auth.setEnabled(false);
        } else {
            tv_auth.setEnabled(true);
        }
    }

    /**
     * Emptying the password fires pwdWatcher and disables the auth button; emptying the number
     * fires telWatcher and disables the check button.
     */
    public void clearInputs() {
        et_tel.setText(null);
        et_password.setText(null);
    }

    @Override
    public void onClick(View v) {

        EventTrace.onClickEvent(v);
        // Both values are read once before the switch; the branches validate these copies, while
        // the presenter calls read et_tel again.
        String tel = et_tel.getText().toString();
        String password = et_password.getText().toString();

        switch (v.getId()) {

            case R.id.ak5: {

                if (TextUtils.isEmpty(tel) || !Validator.isTelecomPhone(tel.trim())) {
                    ToastHelper.getInstance().showByKey("Pe0005", "请输入正确的手机号码！");
                    return;
                }

                // On the phone route only the number is validated, and the flag is cleared before
                // the request so the later callbacks stay inactive.
                pwdVerifyMode = false;
                UiUtils.hideKeyboard(getActivity());
                ((RealNamePresenter) presenter).registerByPhone(et_tel.getText().toString());
                break;
            }
            case R.id.ajo: {

                if (TextUtils.isEmpty(tel) || !Validator.isTelecomPhone(tel.trim())) {
                    ToastHelper.getInstance().showByKey("Pe0005", "请输入正确的手机号码！");
                    return;
                }

                // An empty password shows the Pe0006 toast and stops; a password of only spaces
                // counts as non-empty here.
                if (TextUtils.isEmpty(password)) {
                    ToastHelper.getInstance().showByKey("Pe0006", "请输入套卡服务密码！");
                    return;
                }

                // The flag must be set before checkSecCard, because the callbacks that follow
                // depend on it.
                pwdVerifyMode = true;
                UiUtils.hideKeyboard(getActivity());
                ((RealNamePresenter) presenter).checkSecCard(et_tel.getText().toString());
                break;
            }
        }
    }

    /**
     * Ignores the status type and goes straight to submitWithPassword.
     */
    private class PwdVerifyCallback implements StatusCallback {

        @Override
        public void onStatus(int type) {
            CardTelPwdFragment.this.submitWithPassword();
        }
    }

    /**
     * Revalidates the current field values, which can differ from those checked at click time; on
     * failure it shows a toast and sends nothing. targetTel is null when the "tarTel" extra was
     * missing.
     */
    private void submitWithPassword() {

        String tel = et_tel.getText().toString();
        String password = et_password.getText().toString();

        if (TextUtils.isEmpty(tel) || !Validator.isTelecomPhone(tel.trim())) {
            ToastHelper.getInstance().showByKey("Pe0005", "请输入正确的手机号码！");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastHelper.getInstance().showByKey("Pe0006", "请输入套卡服务密码！");
            return;
        }

        ((RealNamePresenter) presenter).loginWithPassword(tel, password, targetTel);
    }
}
