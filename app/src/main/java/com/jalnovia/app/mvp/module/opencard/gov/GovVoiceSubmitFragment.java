/*
 * Closes a work order after an SMS code check: the user enters a phone number, requests a code,
 * types it and submits. One text watcher on both fields enables sending only for an 11-character
 * number, and submitting only when both fields are non-empty. Submit asks SmsCodePresenter to
 * verify the code. On a positive check onSmsCodeChecked creates an OrderDeletePresenter on first
 * use and submits with "CHG". Its success callback onWorkOrderSaved clears GovCache, opens the
 * query screen and finishes this one.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.main.view.SmsView;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.presenter.opencard.gov.OrderDeletePresenter;
import com.jalnovia.app.mvp.presenter.opencard.gov.OrderPresenterView;
import com.jalnovia.app.mvp.presenter.opencard.gov.SmsCodeContract;
import com.jalnovia.app.mvp.presenter.opencard.gov.SmsCodePresenter;

import app.framework.base.ui.MvpBaseFragment;

/**
 * Two view contracts because two presenters report here: the SMS presenter from createPresenter
 * and the order presenter created on demand.
 */
public class GovVoiceSubmitFragment extends MvpBaseFragment implements OrderPresenterView.View2, SmsCodeContract.View2 {

    @BindView(R.id.a3a)
    TextView tv_submit;
    @BindView(R.id.a3_)
    SmsView smsView;
    @BindView(R.id.qr)
    EditText et_tel;
    @BindView(R.id.a39)
    EditText et_auth_code;

    @Override
    protected int getLayoutId() {
        return R.layout.gu;
    }

    @Override
    public void initViews() {
        // 设置监听事件
        tv_submit.setOnClickListener(clickListener);
        smsView.setOnClickListener(clickListener);
        // 设置默认Text状态
        tv_submit.setEnabled(false);
        smsView.setEnabled(false);
        // TextWatcher
        et_tel.addTextChangedListener(textWatcher);
        et_auth_code.addTextChangedListener(textWatcher);
    }

    @Override
    public SmsCodePresenter createPresenter() {
        return new SmsCodePresenter((AppActivity) getActivity(), this);
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                // Verification uses the field texts as they are now; the watcher only enabled this
                // button once both were non-empty.
                case R.id.a3a: // 提交
                    ((SmsCodePresenter) presenter).verifySmsCode(et_tel.getText().toString(), et_auth_code.getText().toString());
                    break;
                case R.id.a3_: // 发送短信
                    // An empty number shows a toast and sends no request.
                    if (TextUtils.isEmpty(et_tel.getText().toString())) {
                        ToastHelper.getInstance().showLong("请输入手机号码");
                    } else {
                        // The SmsView is resumed before the send request is made.
                        smsView.resume();
                        ((SmsCodePresenter) presenter).sendSmsCode(et_tel.getText().toString());
                    }
                    break;
            }
        }
    };

    /**
     * Attached to both fields, so it rereads both texts on every change instead of using s.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String tel = et_tel.getText().toString();
            String authCode = et_auth_code.getText().toString();
            // Only the length is checked: a 10-character entry keeps sending disabled, an
            // 11-character one enables it; digits are not checked here.
            if (TextUtils.isEmpty(tel) || tel.length() != 11) {
                smsView.setEnabled(false);
            } else {
                smsView.setEnabled(true);
            }
            // Submit needs only non-empty fields; the code's length is not checked.
            if (TextUtils.isEmpty(tel) || TextUtils.isEmpty(authCode)) {
                tv_submit.setEnabled(false);
            } else {
                tv_submit.setEnabled(true);
            }
        }
    };

    @Override
    public void onWorkOrderSaved(String id) {
        // The cache is cleared before the query screen starts, and finishing this activity takes
        // it off the back stack.
        ToastHelper.getInstance().showLong("工单关闭成功");
        GovCache.getInstance().clearCache();
        GovVoiceQueryActivity.startQuery(getActivity());
        getActivity().finish();
    }

    /**
     * Created on the first positive check and reused for any later ones.
     */
    private OrderDeletePresenter deletePresenter;

    @Override
    public void onSmsCodeChecked(boolean isDelUser) {
        if (!isDelUser) {
            return; // a refused code closes nothing
        }
        if (deletePresenter == null) {
            deletePresenter = new OrderDeletePresenter((AppActivity) getActivity(), this);
        }
        // "CHG" is passed unchanged to the order presenter, whose result comes back through
        // onWorkOrderSaved.
        deletePresenter.submitWorkOrder("CHG");
    }
}
