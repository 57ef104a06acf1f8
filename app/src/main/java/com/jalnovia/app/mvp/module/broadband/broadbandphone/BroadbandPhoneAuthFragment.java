/*
 * Collects an account number and SMS code and passes them to RealNamePresenter. Each text change
 * runs updateSubmitState, which enables the SMS button once the account has 11 characters and the
 * submit button once the code also has 6. Both buttons share one debounced listener that
 * dispatches by view id to sendSmsCode or requestVerification. initViews attaches the watchers and
 * listener, then prefills and locks the account from the activity's "PHONE" extra when present.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandphone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.main.view.SmsView;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.presenter.realname.RealNameContract;
import com.jalnovia.app.mvp.presenter.realname.RealNamePresenter;

public class BroadbandPhoneAuthFragment extends MvpBaseFragment implements RealNameContract.RealNameView {

    @BindView(R.id.j3)
    EditText et_account;
    @BindView(R.id.a39)
    EditText et_auth_code;
    @BindView(R.id.a3_)
    SmsView smsView;
    @BindView(R.id.a3a)
    TextView tv_submit;

    /**
     * One listener serves both views; the presenter cast holds because createPresenter always
     * builds a RealNamePresenter.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.a3_://短信验证码
                    ((RealNamePresenter)presenter).sendSmsCode(et_account.getText().toString());
                    // resume runs as soon as the request is issued, not after it succeeds.
                    smsView.resume();
                    break;
                case R.id.a3a://完成
                    ((RealNamePresenter)presenter).requestVerification(et_account.getText().toString(),
                            et_auth_code.getText().toString());
                    break;
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    /**
     * The length checks alone already exclude empty text. Example: an 11-character account with
     * code "12345" enables the SMS button but not submit; "123456" enables both.
     */
    private void updateSubmitState() {
        String account = et_account.getText().toString();
        String authCode = et_auth_code.getText().toString();

        smsView.setEnabled(!TextUtils.isEmpty(account) && account.length() == 11);
        tv_submit.setEnabled(!TextUtils.isEmpty(account) && account.length() == 11
                && !TextUtils.isEmpty(authCode) && authCode.length() == 6);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ey;
    }

    @Override
    public void initViews() {
        // Watchers are attached before the prefill below, so setText fires afterTextChanged and
        // updates both buttons; without typing or prefill, updateSubmitState never runs and the
        // layout's initial enabled states stay.
        et_account.addTextChangedListener(textWatcher);
        et_auth_code.addTextChangedListener(textWatcher);
        smsView.setOnClickListener(clickListener);
        tv_submit.setOnClickListener(clickListener);
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            String phone = bundle.getString("PHONE");
            if (!TextUtils.isEmpty(phone)) {
                et_account.setText(phone);

                // Locks the prefilled number so the code is sent to and verified against it.
                et_account.setEnabled(false);
            }
        }
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Passes the host activity cast to AppActivity, so a host of any other type throws
     * ClassCastException.
     */
    public RealNamePresenter newPresenter() {
        return new RealNamePresenter((AppActivity) getActivity(), this);
    }
}
