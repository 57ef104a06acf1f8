/*
 * Lets the user enter a card number, checks that it is a valid telecom number, and hands it to
 * RealNamePresenter.checkSecCard. The fragment continues in its RealNameView callbacks.
 * onVerifyPassed opens CardPkgChangeActivity with the typed number and targetTel. onSmsRequired
 * first shows a LoginVerifyDialog, and that dialog's TelVerifyCallback opens the same screen. The
 * prefilled number and the target number both come from the host activity's intent extras "tel"
 * and "tarTel".
 */
package com.jalnovia.app.mvp.module.opencard.cardactivate;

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
import com.jalnovia.app.mvp.module.opencard.realname.AgreementPresenter;
import com.jalnovia.app.mvp.presenter.cardactivate.RealNameContract;
import com.jalnovia.app.mvp.presenter.cardactivate.RealNamePresenter;
import com.crm.wdsoft.activity.common.LoginVerifyDialog;
import com.taltavik.agent.android.instrumentation.EventTrace;

/**
 * 套卡号码鉴权界面
 */
public class CardTelFragment extends MvpBaseFragment implements View.OnClickListener, RealNameContract.RealNameView {

    @BindView(R.id.qr)
    EditText et_tel;// 套卡号码

    @BindView(R.id.ajo)
    TextView tv_auth;// 套卡鉴权

    @BindView(R.id.lw)
    LinearLayout ly_agreement;

    /**
     * Read from the "tarTel" extra in initViews and passed on unchanged to CardPkgChangeActivity;
     * it is null when the extra is absent.
     */
    private String targetTel;

    @Override
    protected int getLayoutId() {
        return R.layout.ih;
    }

    @Override
    public void initViews() {

        targetTel = getActivity().getIntent().getStringExtra("tarTel");
        tv_auth.setOnClickListener(this);

        et_tel.setText(getActivity().getIntent().getStringExtra("tel"));
        // Puts the cursor after the prefilled number; with no "tel" extra the field is empty and
        // the selection is 0.
        et_tel.setSelection(et_tel.getText().toString().length());

        // The AgreementPresenter is not stored here; it receives the agreement layout and the auth
        // button.
        new AgreementPresenter((AppActivity) getActivity(), ly_agreement, tv_auth);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Builds the presenter with this fragment as its view; onClick casts the inherited presenter
     * field back to RealNamePresenter, so createPresenter must keep returning this type.
     */
    public RealNamePresenter newPresenter() {
        return new RealNamePresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onVerifyPassed() {
        // The start is posted to a Handler on the calling thread's looper and runs 50 ms later,
        // reading et_tel at that time rather than now.
        new Handler().postDelayed(() -> CardPkgChangeActivity.start(getActivity(), et_tel.getText().toString(), targetTel), 50);
    }

    @Override
    public void onSmsRequired() {
        // Passes the current number and true to the dialog; TelVerifyCallback handles its status.
        new LoginVerifyDialog((AppActivity) getActivity(), new TelVerifyCallback(), et_tel.getText().toString(), true).showDialog();
    }

    /**
     * Empties only the number field; targetTel and the agreement views are not touched.
     */
    public void clearTel() {
        et_tel.setText(null);
    }

    @Override
    public void onClick(View v) {

        // Reports the click to EventTrace before any handling, so taps that fail validation are
        // traced too.
        EventTrace.onClickEvent(v);
        switch (v.getId()) {

            case R.id.ajo: {

                // 校验手机号码格式
                String tel = et_tel.getText().toString();
                // An empty field, or one Validator.isTelecomPhone rejects, shows the toast keyed
                // Pe0005 with its Chinese fallback text and returns, so no request is sent.
                if (TextUtils.isEmpty(tel) || !Validator.isTelecomPhone(tel.trim())) {
                    ToastHelper.getInstance().showByKey("Pe0005", "请输入正确的手机号码！");
                    return;
                }

                // Hides the keyboard, then passes the number to the presenter; this fragment
                // continues in onVerifyPassed and onSmsRequired.
                UiUtils.hideKeyboard(getActivity());
                ((RealNamePresenter) presenter).checkSecCard(et_tel.getText().toString());
                break;
            }
        }
    }

    /**
     * Ignores the status type: any call shows the Iu0014 toast and then, like onVerifyPassed,
     * opens CardPkgChangeActivity 50 ms later with the current number and targetTel.
     */
    private class TelVerifyCallback implements StatusCallback {

        @Override
        public void onStatus(int type) {
            ToastHelper.getInstance().showByKey("Iu0014", "号码验证成功，用户可以进行实名登记");
            new Handler().postDelayed(
                    () -> CardPkgChangeActivity.start(getActivity(), et_tel.getText().toString(),
                            targetTel), 50);
        }
    }
}
