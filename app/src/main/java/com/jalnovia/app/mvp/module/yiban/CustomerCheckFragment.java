/*
 * Form that takes a phone number and an SMS code, with the check button enabled only while the
 * code field has text. Requesting a code and logging in both go to SmsLoginPresenter. The
 * presenter drives the resend countdown through updateCountdown and reports success through
 * onSmsVerified. That callback opens the flow-manager or business screen depending on the host
 * activity's type extra. Both clickable views share one listener.
 */
package com.jalnovia.app.mvp.module.yiban;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.Validator;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.flowmanager.FlowManagerActivity;
import com.jalnovia.app.mvp.presenter.login.SmsContract;
import com.jalnovia.app.mvp.presenter.login.SmsLoginPresenter;

public class CustomerCheckFragment extends MvpBaseFragment implements SmsContract.View2 {

    @BindView(R.id.j3)
    EditText et_account;

    @BindView(R.id.j6)
    Button btn_check;

    @BindView(R.id.j4)
    EditText et_password;

    @BindView(R.id.j5)
    TextView tv_get_code;

    /**
     * Picks what the check button does: false sends the SMS login, true checks the number locally
     * and opens the flow manager. It starts false.
     */
    private boolean isFlowManager = false;

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Reads the field itself rather than s; empty text, including after the last character is
        // deleted, disables the button.
        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(et_password.getText().toString())) {
                btn_check.setEnabled(true);
            } else {
                btn_check.setEnabled(false);
            }
        }
    };

    /**
     * Shared by the code link and the check button; the switch tells them apart by view id.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.j5:
                    ((SmsLoginPresenter) presenter).requestSmsCode(et_account.getText().toString());
                    break;
                case R.id.j6:
                    if (isFlowManager) {
                        // The flow-manager path checks the number's format locally and opens the
                        // screen directly, with no SMS step; an invalid number only shows a toast.
                        if (!Validator.isMobilePhone(et_account.getText().toString())) {
                            ToastHelper.getInstance().showLong("请输入正确的星河通信手机号码");
                        } else {
                            FlowManagerActivity.start(getActivity(), et_account.getText().toString());
                        }
                    } else {
                        ((SmsLoginPresenter) presenter).login(et_account.getText().toString(), et_password.getText().toString());
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.ap;
    }

    /**
     * Called by the presenter during the countdown; turning clicks off on the code link blocks a
     * second request while the countdown runs.
     */
    @Override
    public void updateCountdown(boolean enable, String text) {
        tv_get_code.setClickable(enable);
        tv_get_code.setText(text);
    }

    @Override
    public void initViews() {
        et_password.addTextChangedListener(passwordWatcher);
        tv_get_code.setOnClickListener(clickListener);
        btn_check.setOnClickListener(clickListener);
        // Starts disabled because the code field is empty; the watcher turns it on once text is
        // typed.
        btn_check.setEnabled(false);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Casts the fragment's activity to AppActivity, so the host activity must be one.
     */
    public SmsLoginPresenter newPresenter() {
        return new SmsLoginPresenter((AppActivity) getActivity(), this);
    }

    /**
     * The host activity's type extra picks the next screen: 1 opens the flow manager, and any
     * other value opens the business list. A missing extra reads as 0. Each screen gets the number
     * as typed.
     */
    @Override
    public void onSmsVerified() {
        if (getActivity().getIntent().getIntExtra("type", 0) == 1) {
            FlowManagerActivity.start(getActivity(), et_account.getText().toString());
        } else {
            YibanBusinessActivity.start(getActivity(), et_account.getText().toString());
        }
    }
}
