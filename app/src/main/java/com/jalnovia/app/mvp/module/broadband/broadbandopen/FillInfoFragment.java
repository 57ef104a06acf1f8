/*
 * Collects and verifies the account phone number for opening broadband, then moves the host
 * activity to step 2. Tapping resend runs a branch lookup through the framework VerifyPresenter.
 * If the number's branch equals the logged-in operator's region, an SMS code is requested through
 * a second presenter, an SmsCodePresenter, and a successful send starts a 60-second countdown on
 * the resend link. Tapping next submits the code. The callbacks below then chain the real-name
 * check and the unlimited check, store the results under "kd_open_config" and call goToStep(2).
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;
import app.framework.base.util.Validator;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.ImageTextEditHolder;
import app.framework.base.viewholder.ImageTextTextHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.CheckBroadbandUnlimitedGsonBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.jalnovia.app.mvp.presenter.broadbandopen.e.VerifyContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.e.VerifyPresenter;
import com.jalnovia.app.mvp.presenter.fuka.SmsCodeContract;
import com.jalnovia.app.mvp.presenter.fuka.SmsCodePresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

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
    private ImageTextEditHolder phoneItem;
    private ImageTextTextHolder addressItem;
    /**
     * Second presenter, separate from the one createPresenter builds; it sends and checks SMS
     * codes and is only assigned in initViews.
     */
    private SmsCodePresenter verifyPresenter;
    private CountDownTimer countDownTimer;
    private String region = "";

    /**
     * The timer is built only once, so its length comes from the first call and later calls
     * restart that same timer; with 60 it runs 60000 ms and ticks every 1000 ms.
     */
    private void startCountdown(int seconds) {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, truncated: 45300 ms remaining displays as
                    // 重新发送(45), meaning resend (45).
                    tv_reflesh.setText("重新发送(" + String.valueOf((int) (millisUntilFinished / 1000)) + ")");
                }

                // When time runs out the idle label returns and the resend link becomes tappable
                // again; onBranchQueried made it unclickable before the send.
                public void onFinish() {
                    tv_reflesh.setText(R.string.u3);
                    tv_reflesh.setClickable(true);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Empty input is rejected before the mobile-format check, with a keyed toast; both the resend
     * and next paths call this first.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone) || !Validator.isMobilePhone(phone)) {
            ToastHelper.getInstance().showByKey("Pe0027", "请输入正确的移动号码");
            return false;
        }
        return true;
    }

    /**
     * An empty code stops here with a toast; otherwise the trimmed phone and code go to the SMS
     * presenter, and the flow continues in onSmsCodeChecked.
     */
    private void submitCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastHelper.getInstance().showLong("请输入验证码");
            return;
        }
        verifyPresenter.removeSecMember(phoneItem.getRightEdit().getText().toString().trim(), code);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eo;
    }

    @Override
    public void onBranchQueried(int resultCode, String resultId, String resultText, String branch_id) {
        if (resultCode == 0) {
            if (resultId.equals("E000")) {
                // The operator's region comes from the TokenLoginBean stored under "BEAN"; a
                // mismatch with the number's branch blocks the send with a toast.
                String loginRegion = ((TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class)).getRegion();
                if (!branch_id.equals(loginRegion)) {
                    ToastHelper.getInstance().showLong("开户号码所在地市与操作工号所地市不一致！");
                } else {
                    region = branch_id;
                    // Locks the phone field so the number that receives the code is the one
                    // submitted with it, and locks resend until onSendSmsResult or the countdown
                    // frees it.
                    phoneItem.getRightEdit().setEnabled(false);
                    tv_reflesh.setClickable(false);
                    verifyPresenter.sendSmsCode(phoneItem.getRightEdit().getText().toString().trim());
                }
            }
            if (resultId.equals("E999")) {
                ToastHelper.getInstance().showLong(resultText);
            }
        }
    }

    @Override
    public void onSmsCodeChecked(boolean result) {
        if (result) {
            ((VerifyPresenter) presenter).checkRealName(phoneItem.getRightEdit().getText().toString().trim());
        }
    }

    @Override
    public void onRealNameChecked(int resultCode, String resultId, String resultText, String name, String idno, String newAddress) {
        //验证是否宽带存量用户
        ((VerifyPresenter) presenter).checkUnlimitedByMobile(phoneItem.getRightEdit().getText().toString().trim());
    }

    @Override
    public void onUnlimitedChecked(CheckBroadbandUnlimitedGsonBean unlimitedInfo) {
        // Stores the phone and the unlimited-plan fields for later steps; nameCheckState 1 is what
        // OrderInfoFragment reads to pick its type label and handler source.
        PreferenceStore.getInstance().put("kd_open_config", "kd_open_account_mobile", phoneItem.getRightEdit().getText().toString().trim());
        PreferenceStore.getInstance().put("kd_open_config", "kd_open_account_date", unlimitedInfo.getUnlimitedInfo().getProdid());
        PreferenceStore.getInstance().put("kd_open_config", "kd_unlimitedInfo_saleprice", unlimitedInfo.getUnlimitedInfo().getSaleprice());
        PreferenceStore.getInstance().put("kd_open_config", "kd_unlimitedInfo_speedprod", unlimitedInfo.getUnlimitedInfo().getSpeedprod());
        BroadBandOpenActivity broadBandOpenActivity = (BroadBandOpenActivity) getActivity();
        broadBandOpenActivity.nameCheckState = 1;
        broadBandOpenActivity.goToStep(2);

    }

    @Override
    public void onSendSmsResult(boolean sendFlag) {
        if (!sendFlag) {
            tv_reflesh.setClickable(true);
            tv_reflesh.setText(R.string.u3);
            ToastHelper.getInstance().showLong("验证码发送失败!");
        } else {
            startCountdown(60);
            ToastHelper.getInstance().showLong("验证码发送成功");
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventTrace.onClickEvent(v);
            switch (v.getId()) {
                case R.id.a13://重新发送验证码
                    String phone = phoneItem.getRightEdit().getText().toString().trim();
                    // The city code saved earlier in "kd_open_config" goes with the phone into the
                    // branch lookup.
                    String cityCode = PreferenceStore.getInstance().getString("kd_open_config", "kd_city_code");
                    if (checkPhone(phone)) {
                        ((VerifyPresenter) presenter).queryBranch(phone, cityCode);
                    }
                    break;
                case R.id.a14://下一步
                    if (checkPhone(phoneItem.getRightEdit().getText().toString().trim())) {
                        submitCode(et_code.getText().toString().trim());
                    }
                    break;
                case R.id.a15://单宽带开户跳转，需实名读卡
                    RealNameReadCardActivity.startBroadbandInstall((AppActivity) getActivity());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initViews() {
        addressItem = new ImageTextTextHolder(address_line);
        phoneItem = new ImageTextEditHolder(phone_line);
        addressItem.itemView.setBackgroundResource(R.color.gu);
        phoneItem.itemView.setBackgroundResource(R.color.gu);
        addressItem.getLeftText().setText(R.string.tz);
        phoneItem.getLeftText().setText(R.string.u4);
        phoneItem.getRightEdit().setHint(R.string.u5);
        addressItem.getRightText().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_address"));
        addressItem.getRightText().setTextColor(getResources().getColor(R.color.f5));
        tv_reflesh.setOnClickListener(clickListener);
        go_next.setOnClickListener(clickListener);
        tv_single_bb.setOnClickListener(clickListener);
        // Built here, where getActivity() supplies the activity it needs, with this fragment
        // receiving its send and check callbacks.
        verifyPresenter = new SmsCodePresenter((AppActivity) getActivity(), this);
        //统计
        WebtrendsTracker2.trackPage(PageType.KD_FILL_INFO);

    }

    @Override
    public ActivityPresenter createPresenter() {
        // The framework presenter is a VerifyPresenter; click and callback code casts presenter to
        // that type.
        return buildPresenter();
    }

    public VerifyPresenter buildPresenter() {
        return new VerifyPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
