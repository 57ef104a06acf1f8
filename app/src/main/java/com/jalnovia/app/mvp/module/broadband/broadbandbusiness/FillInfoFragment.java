/*
 * Runs the first step of opening a broadband account. The operator enters the customer's mobile
 * number. The number's city is checked against the logged-in operator's region, an SMS code is
 * sent and checked, and real-name and unlimited-broadband checks follow before the flow moves on.
 * VerifyPresenter is the fragment's own presenter and runs the branch query, the real-name check
 * and the unlimited check. SmsCodePresenter sends and submits the code. Each callback starts the
 * next request, and the results go into the KdBusinessBean taken from BroadBandOpenActivity, which
 * is handed back before navigateToStep(2).
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.base.util.Validator;
import app.framework.base.viewholder.ImageTextEditHolder;
import app.framework.base.viewholder.ImageTextTextHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.CheckBroadbandUnlimitedGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.presenter.broadbandopen.e.VerifyContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.e.VerifyPresenter;
import com.jalnovia.app.mvp.presenter.fuka.SmsCodeContract;
import com.jalnovia.app.mvp.presenter.fuka.SmsCodePresenter;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.taltavik.agent.android.instrumentation.EventTrace;

/**
 * 宽带开户 填写开户号码并短信验证
 */
public class FillInfoFragment extends MvpBaseFragment implements VerifyContract.VerifyView, SmsCodeContract.View2 {

    @BindView(R.id.a10)
    View address_line;
    @BindView(R.id.a11)
    View phone_line;
    @BindView(R.id.a12)
    EditText et_code;
    @BindView(R.id.a13)
    TextView tv_reflesh;
    @BindView(R.id.a14)
    Button go_next;
    @BindView(R.id.a15)
    TextView tv_single_bb;

    //地址
    private ImageTextTextHolder addressRow;
    //手机号
    private ImageTextEditHolder phoneRow;

    private SmsCodePresenter codePresenter;

    /**
     * Built on the first successful send and reused after that; onDestroy cancels it and clears
     * it.
     */
    private CountDownTimer countDownTimer;

    private BroadBandOpenActivity openActivity;
    private KdBusinessBean businessInfo;
    private String region = ""; //地市 默认为空

    @Override
    protected int getLayoutId() {
        return R.layout.eo;
    }

    @Override
    public void initViews() {
        // The cast needs the host to be BroadBandOpenActivity. The bean read here is the one the
        // later callbacks fill in and pass back through setBusinessBean.
        openActivity = (BroadBandOpenActivity) getActivity();
        businessInfo = openActivity.getBusinessBean();

        addressRow = new ImageTextTextHolder(address_line);
        phoneRow = new ImageTextEditHolder(phone_line);

        addressRow.itemView.setBackgroundResource(R.color.gu);
        phoneRow.itemView.setBackgroundResource(R.color.gu);

        addressRow.getLeftText().setText(R.string.tz);
        phoneRow.getLeftText().setText(R.string.u4);
        phoneRow.getRightEdit().setHint(R.string.u5);
        // The address comes from the activity's bean, so that bean must already hold the business
        // data when these views are set up.
        addressRow.getRightText().setText(businessInfo.getBusinessBean().getAddress());
        addressRow.getRightText().setTextColor(getResources().getColor(R.color.f5));

        // One listener serves both views and tells them apart by view id.
        tv_reflesh.setOnClickListener(clickListener);
        go_next.setOnClickListener(clickListener);

        tv_single_bb.setVisibility(View.GONE);

        codePresenter = new SmsCodePresenter((AppActivity) getActivity(), this);

        WebtrendsTracker2.trackPage(PageType.KD_FILL_INFO);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventTrace.onClickEvent(v);
            switch (v.getId()) {
                // Send/resend: the number is checked locally, then its branch is queried with the
                // bean's city code. The SMS itself is only sent from onBranchQueried.
                case R.id.a13:
                    String phone = phoneRow.getRightEdit().getText().toString().trim();
                    String cityCode = businessInfo.getBusinessBean().getCityCode();
                    if (isValidPhone(phone)) { //手机有效
                        ((VerifyPresenter) presenter).queryBranch(phone, cityCode);
                    }
                    break;
                // The phone is validated again before the code is submitted, so an empty or
                // malformed number never reaches removeSecMember.
                case R.id.a14:
                    if (isValidPhone(phoneRow.getRightEdit().getText().toString().trim())) {
                        submitVerifyCode(et_code.getText().toString().trim());
                    }
                    break;
            }
        }
    };

    /**
     * Counts down in one-second ticks. For example, 60 gives a 60000 ms timer, and onTick shows
     * whole seconds left, so 42300 ms shows 42. The timer object is only built on the first call,
     * so later calls restart it with that first call's duration.
     */
    private void startCountDown(int secondsUntilFinish) {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(secondsUntilFinish * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_reflesh.setText("重新发送(" + String.valueOf((int) (millisUntilFinished / 1000)) + ")");
                }

                @Override
                public void onFinish() {
                    // When the count ends, the resend text is restored and made clickable again,
                    // undoing the lock set in onBranchQueried.
                    tv_reflesh.setText(R.string.u3);
                    tv_reflesh.setClickable(true);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * 开户号码验证
     */
    private boolean isValidPhone(String phone) {
        boolean isValid;
        // Empty input and anything Validator.isMobilePhone rejects both show the same keyed toast.
        // Callers simply stop on false.
        if (TextUtils.isEmpty(phone) || !Validator.isMobilePhone(phone)) {
            ToastHelper.getInstance().showByKey("Pe0027", "请输入正确的手机号码");//请输入正确的手机号码
            isValid = false;
        } else {
            isValid = true;
        }
        return isValid;
    }


    private void submitVerifyCode(String code) {
        // An empty code only shows a toast. Otherwise the trimmed phone and code go to
        // codePresenter.
        if (TextUtils.isEmpty(code)) {
            ToastHelper.getInstance().showLong("请输入验证码");
        } else {
            codePresenter.removeSecMember(phoneRow.getRightEdit().getText().toString().trim(), code);
        }
    }

    @Override
    public void onBranchQueried(int code, String errorCode, String message, String branch) {
        // A non-zero code returns without telling the user anything.
        if (0 != code) {
            return;
        }
        // Only E000 and E999 are acted on; any other error code does nothing.
        if (errorCode.equals("E000")) {
            // The operator's region is read from the TokenLoginBean saved in PreferenceStore under
            // "BEAN".
            String userRegion = ((TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class)).getRegion();
            // branch must be non-null. A number from another city is rejected before any SMS is
            // sent.
            if (!branch.equals(userRegion)) { //开户手机号码不是操作员登录地市
                ToastHelper.getInstance().showLong("开户号码所在地市与操作工号所地市不一致！");
                return;
            }
            region = branch;
            // The phone field and the resend text are locked before sending, so the number can't
            // change and a second send can't start. The resend text is unlocked again by
            // onSendSmsResult on failure or by the timer's onFinish.
            phoneRow.getRightEdit().setEnabled(false);
            tv_reflesh.setClickable(false);
            codePresenter.sendSmsCode(phoneRow.getRightEdit().getText().toString().trim());
        }
        if (errorCode.equals("E999")) {
            // For E999, message is the text shown to the user.
            ToastHelper.getInstance().showLong(message);
        }
    }

    @Override
    public void onSendSmsResult(boolean result) {
        // On failure the resend text is clickable again at once. On success the 60-second
        // countdown keeps it locked until onFinish.
        if (!result) {
            tv_reflesh.setClickable(true);
            tv_reflesh.setText(R.string.u3);
            ToastHelper.getInstance().showLong("验证码发送失败!");
        } else {
            startCountDown(60);
            ToastHelper.getInstance().showLong("验证码发送成功");
        }
    }

    @Override
    public void onSmsCodeChecked(boolean result) {
        // A false result ends the chain here with no further request.
        if (!result)
            return;
        ((VerifyPresenter) presenter).checkRealName(phoneRow.getRightEdit().getText().toString().trim());
    }

    @Override
    public ActivityPresenter createPresenter() {
        // The casts of presenter to VerifyPresenter elsewhere in this class rely on buildPresenter
        // returning a VerifyPresenter.
        return buildPresenter();
    }

    public VerifyPresenter buildPresenter() {
        return new VerifyPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onRealNameChecked(int code, String message, String mobile, String certId, String certType, String certName) {
        // The mobile saved is the phone field's current text, not the mobile argument. The
        // certificate fields come from the callback.
        businessInfo.getBusinessBean().setMobile(phoneRow.getRightEdit().getText().toString().trim());
        businessInfo.getBusinessBean().setCetName(certName);
        businessInfo.getBusinessBean().setCetType(certType);
        businessInfo.getBusinessBean().setCertId(certId);

        ((VerifyPresenter) presenter).checkBroadbandUnlimited(businessInfo);
    }

    @Override
    public void onUnlimitedChecked(CheckBroadbandUnlimitedGsonBean unlimitedBean) {
        // Stores the product id from the unlimited check and sets broadband type to 1, which
        // OrderInfoFragment's bindInfo and onManagerChanged branch on. Only after that is the bean
        // handed back and step 2 shown.
        businessInfo.getBusinessBean().setAccountData(unlimitedBean.getUnlimitedInfo().getProdid());
        businessInfo.getBusinessBean().setBroadbandType(1);
        openActivity.setBusinessBean(businessInfo);

        openActivity.navigateToStep(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to tv_reflesh after the view is gone.
        // Nulling lets a later startCountDown build a fresh timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
