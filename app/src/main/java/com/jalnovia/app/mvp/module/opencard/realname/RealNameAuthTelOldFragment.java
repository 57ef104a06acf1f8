/*
 * An older phone-authentication screen with only a number field. The auth button validates the
 * number and asks RealNameRegisterPresenter whether it can be registered. When the presenter calls
 * back, onSubmitOpenCard opens RealNameReadCardActivity directly. onQueryGovUser first shows a
 * LoginVerifyDialog, whose callback shows a success toast and then opens the same screen. Both
 * paths pass the current number and the tarTel extra, and clearTel lets the host activity reset
 * the field.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.os.Handler;
import android.text.TextUtils;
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

public class RealNameAuthTelOldFragment extends MvpBaseFragment implements View.OnClickListener,
        RealNameUiContract.RealNameUiActions {

    @BindView(R.id.qr)
    EditText et_tel;

    @BindView(R.id.ajo)
    TextView tv_auth;

    @BindView(R.id.lw)
    LinearLayout ly_agreement;

    private String tarTel;

    @Override
    protected int getLayoutId() {
        return R.layout.ih;
    }

    @Override
    public void initViews() {
        tarTel = getActivity().getIntent().getStringExtra("tarTel");
        tv_auth.setOnClickListener(this);

        et_tel.setText(getActivity().getIntent().getStringExtra("tel"));
        et_tel.setSelection(et_tel.getText().toString().length());

        // tv_auth is passed in place of a callback, and this fragment never changes the button's
        // enabled state itself.
        new AgreementPresenter((AppActivity) getActivity(), ly_agreement, tv_auth);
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
        // The launch is posted 50 ms later on a new Handler, which binds to the calling thread's
        // looper, so it runs after the current message finishes.
        new Handler().postDelayed(() -> RealNameReadCardActivity.startCustomerExpandRegister((AppActivity) getActivity(),
                et_tel.getText().toString(), tarTel), 50);
    }

    @Override
    public void onQueryGovUser() {
        // There is no flag check here, so every presenter callback goes on to verification.
        LoginVerifyDialog loginVerifyDialog = new LoginVerifyDialog((AppActivity) getActivity(), new VerifyCodeCallback(), et_tel.getText().toString(), true);
        loginVerifyDialog.showDialog();
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ajo:
                String tel = et_tel.getText().toString();
                if (!TextUtils.isEmpty(tel) && Validator.isMobilePhone(tel.trim())) {
                    UiUtils.hideKeyboard(getActivity());
                    ((RealNameRegisterPresenter) presenter).checkPhoneRegistrable(et_tel.getText().toString());
                    WebtrendsTracker2.trackPageClick(com.jalnovia.app.mvp.model.constants.PageType.REAL_NAME_AUTH, tv_auth.getText().toString());
                } else {
                    ToastHelper.getInstance().showByKey("Pe0005", "请输入正确的手机号码！");
                }

                break;
        }

    }

    public void clearTel() {
        // Called by the host activity when a new intent arrives.
        et_tel.setText(null);
    }

    private class VerifyCodeCallback implements StatusCallback {
        @Override
        public void onStatus(int status) {
            // The status value is ignored, so any report is treated as a successful verification.
            ToastHelper.getInstance().showByKey("Iu0014", "号码验证成功，用户可以进行实名登记");
            new Handler().postDelayed(() -> RealNameReadCardActivity.startCustomerExpandRegister((AppActivity) getActivity(),
                    et_tel.getText().toString(), tarTel), 50);
        }
    }

}
