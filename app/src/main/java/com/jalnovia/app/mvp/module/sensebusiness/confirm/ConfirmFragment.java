/*
 * Form that submits a phone number, its password and an SMS code through RealNamePresenter. The
 * SMS button and the submit button share one click listener, which dispatches by view id and,
 * after acting, logs the button's label to the page tracker. A text watcher on the phone field
 * enables the SMS button only for 11-character input. It also wipes the password and code whenever
 * the number changes, so they are not sent with a different number. createPresenter builds a
 * RealNamePresenter, which is what lets the casts in the send and submit steps hold.
 */
package com.jalnovia.app.mvp.module.sensebusiness.confirm;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.Validator;
import app.framework.main.view.SmsView;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.presenter.realname2.RealNameContract;
import com.jalnovia.app.mvp.presenter.realname2.RealNamePresenter;
import com.jalnovia.app.mvp.util.InputValidator;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class ConfirmFragment extends MvpBaseFragment implements RealNameContract.RealNameView {

    @BindView(R.id.a3a)
    TextView tv_submit;
    @BindView(R.id.a3_)
    SmsView smsView;
    @BindView(R.id.qr)
    EditText et_tel;
    @BindView(R.id.j4)
    EditText et_password;
    @BindView(R.id.a39)
    EditText et_auth_code;

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.a3_:
                    sendSmsCode();

                    //WebTrends事件追踪
                    WebtrendsTracker2.trackPageClick(PageType.SENSE_BUSINESS, smsView.getText().toString());
                    break;

                case R.id.a3a:
                    submitConfirm();

                    //WebTrends事件追踪
                    WebtrendsTracker2.trackPageClick(PageType.SENSE_BUSINESS, tv_submit.getText().toString());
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
            String tel = et_tel.getText().toString();
            // The length check only gates the button; the full format check happens in
            // sendSmsCode. For example, an 11-character value that fails Validator.isMobilePhone
            // still enables the button, but tapping it only shows a toast.
            if(!TextUtils.isEmpty(tel) && tel.length()==11){

                smsView.setEnabled(true);
            }else{

                smsView.setEnabled(false);
            }
            // Clearing touches only the other two fields, so it does not re-trigger this watcher,
            // which listens on et_tel alone.
            et_password.setText(null);
            et_auth_code.setText(null);
        }
    };

    /**
     * 发送短信
     */
    private void sendSmsCode( ) {

        String tel = et_tel.getText().toString();
        if (!Validator.isMobilePhone(tel)) {
            ToastHelper.getInstance().showByKey("Pe0005", "请输入正确的手机号码！");
            return;
        }
        smsView.resume();
        ((RealNamePresenter) presenter).sendVerifyCode(tel);
    }

    /**
     * 提交
     */
    private void submitConfirm( ) {

        // Checks run in the order phone, password, code and stop at the first failure; only a full
        // pass reaches the presenter. The phone is checked again here because submit can be tapped
        // without ever sending a code.
        if (!Validator.isMobilePhone(et_tel.getText().toString())) {
            ToastHelper.getInstance().showByKey("Pe0005", "请输入正确的手机号码！");
            return;
        }
        if ( !InputValidator.isNotEmpty(et_password) ) {
            return;
        }
        if ( !InputValidator.isNotEmpty(et_auth_code) ) {
            return;
        }
        ((RealNamePresenter) presenter).submitRealName(et_tel.getText().toString(),
                et_password.getText().toString(), et_auth_code.getText().toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fh;
    }

    @Override
    public void initViews() {
        tv_submit.setOnClickListener(clickListener);
        smsView.setOnClickListener(clickListener);
        // Starts disabled, so no code can be requested before an 11-character number is typed.
        smsView.setEnabled(false);
        et_tel.addTextChangedListener(textWatcher);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 创建Presenter
     */
    public RealNamePresenter newPresenter() {
        return new RealNamePresenter((AppActivity) getActivity(), this);
    }
}
