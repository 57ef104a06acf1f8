/*
 * Authenticates the main number by SMS and sends the user to the next secondary-card screen. The
 * user enters an 11-digit phone, requests a code through SmsCodePresenter and confirms with a
 * 6-digit code. Presenter callbacks drive the rest: onSendSmsResult locks the phone and runs a 60
 * s resend countdown, onSmsCodeChecked stores the number and asks AuthInfoPresenter for account
 * info, and showAuthInfo opens FuKa2ListActivity or FuKa2WelcomeActivity2. The field bean collects
 * the main number and member list across these steps.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import app.framework.base.util.PreferenceStore;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.Validator;
import app.framework.base.viewholder.ImageTextEditHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FuKa2InfoBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FukaAuthAndQueryInfoGsonBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.presenter.fuka.AuthInfoContract;
import com.jalnovia.app.mvp.presenter.fuka.AuthInfoPresenter;
import com.jalnovia.app.mvp.presenter.fuka.SmsCodeContract;
import com.jalnovia.app.mvp.presenter.fuka.SmsCodePresenter;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class FuKa2AuthenticationFragment extends MvpBaseFragment<SmsCodePresenter> implements SmsCodeContract.View2, AuthInfoContract.View2 {


    /**
     * The phone row's input, set in initViews; the SMS callbacks lock, unlock and read it.
     */
    private EditText phoneEdit;
    /**
     * A new timer is created on each successful send; it is kept so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Built in initViews alongside the presenter from createPresenter; used only for loadAuthInfo.
     */
    private AuthInfoPresenter authInfoPresenter;
    /**
     * Starts empty; onSmsCodeChecked and showAuthInfo fill it before it is passed to the next
     * activity.
     */
    private FuKa2InfoBean bean = new FuKa2InfoBean();

    @BindView(R.id.a8w)
    View phone_line;
    @BindView(R.id.a8x)
    View code_line;
    @BindView(R.id.a8z)
    TextView code;
    @BindView(R.id.a91)
    Button button;

    private void requestCode(EditText phoneEdit) {
        // Sends only when Validator accepts the text as a mobile number; otherwise a toast asks
        // for a correct number and no request is made.
        if (Validator.isMobilePhone(phoneEdit.getText().toString())) {
            presenter.sendSmsCode(phoneEdit.getText().toString());
        } else {
            ToastHelper.getInstance().showLong("请输入正确的移动号码");
        }
    }

    /**
     * type 0 is the phone field and 1 the code field; any other value does nothing. Only
     * afterTextChanged acts, and it checks the Editable's length.
     */
    private void addInputWatcher(EditText inputEdit, final int type) {
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (type == 0) {
                    // Exactly 11 characters gives the code button its clickable, active look. Any
                    // other length, such as 10 after a deletion, reverts it. The 11-character
                    // filter stops longer input.
                    if (editable.length() == 11) {//获取验证码
                        code.setClickable(true);
                        code.setBackgroundResource(R.drawable.km);
                        code.setTextColor(getResources().getColor(R.color.af));
                    } else {
                        code.setClickable(false);
                        code.setBackgroundResource(R.drawable.kh);
                        code.setTextColor(getResources().getColor(R.color.bh));
                    }
                } else if (type == 1) {
                    // The confirm button is on only at exactly 6 characters, which is also the
                    // code filter's limit.
                    if (editable.length() == 6) {//登陆
                        button.setEnabled(true);
                    } else {
                        button.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Every row gets number-only input, so the phone and code rows both use a numeric keyboard;
     * the 20 dp left padding is converted to pixels.
     */
    private void styleRow(ImageTextEditHolder row) {
        row.itemView.setBackgroundColor(getResources().getColor(R.color.gu));
        row.getIcon().setVisibility(View.GONE);
        row.getLeftText().setTextSize(14);
        row.getLeftText().setTextColor(getResources().getColor(R.color.bh));
        row.getRightEdit().setTextColor(getResources().getColor(R.color.bc));
        row.getRightEdit().setTextSize(14);
        row.getRightEdit().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        row.getRightEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        row.getRightEdit().setMinEms(8);
        row.getRightEdit().setPadding(ScreenUtils.dpToPx(20), 0, 0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g0;
    }

    final void onCodeClick(ImageTextEditHolder phone, View v) {
        requestCode(phone.getRightEdit());
        // The click is tracked with the code button's current label.
        WebtrendsTracker2.trackPageClick(PageType.FUKA_AUTHENTICATION,code.getText().toString());
    }

    /**
     * The parameter code shadows the field code here. The method sends the phone and code texts
     * without checking them; the button is enabled only when the code has 6 characters.
     */
    final void onLoginClick(ImageTextEditHolder phone, ImageTextEditHolder code, View v) {
        presenter.removeSecMember(phone.getRightEdit().getText().toString(), code.getRightEdit().getText().toString());
        WebtrendsTracker2.trackPageClick(PageType.FUKA_AUTHENTICATION,button.getText().toString());
    }

    @Override
    public void onSmsCodeChecked(boolean isSuccess) {
        if (isSuccess) {
            // phoneEdit is disabled after a successful send, so this reads the number the code was
            // sent to.
            bean.setMobile_no(phoneEdit.getText().toString());
            // The discount screen reads the main number here, as after the older auth screen.
            PreferenceStore.getInstance().putString("sp_fuka_temp_value", "key_sp_main_tel", phoneEdit.getText().toString());
            authInfoPresenter.loadAuthInfo(phoneEdit.getText().toString());
        } else {
            // A failed check unlocks the phone field so another number can be tried.
            phoneEdit.setEnabled(true);
        }
    }

    @Override
    public void onSendSmsResult(boolean isSuccess) {
        if (isSuccess) {
            phoneEdit.setEnabled(false);
            code.setClickable(false);
            code.setBackgroundResource(R.drawable.kh);
            // Counts down 60 s in 1 s ticks. The seconds truncate, so 59999 ms shows as 59. onFinish
            // restores the clickable button.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    code.setText("再次发送(" + millisUntilFinished / 1000 + "秒)");
                    code.setTextColor(getResources().getColor(R.color.da));
                    code.setClickable(false);
                }

                @Override
                public void onFinish() {
                    code.setClickable(true);
                    code.setTextColor(getResources().getColor(R.color.af));
                    code.setText("获取验证码");
                    code.setBackgroundResource(R.drawable.km);
                }
            };
            countDownTimer.start();
        } else {
            // A failed send unlocks the phone field and creates no timer.
            phoneEdit.setEnabled(true);
        }
    }

    @Override
    public void showAuthInfo(FukaAuthAndQueryInfoGsonBean bean) {
        // The parameter bean shadows the field, hence this.bean. A non-empty member list marks the
        // bean as an order, copies the list and opens FuKa2ListActivity. A null or empty list
        // marks a new card and opens FuKa2WelcomeActivity2.
        if (bean.getSecMembers() != null && bean.getSecMembers().size() > 0) {//已有副卡
            this.bean.setOrder(true);
            if (bean.getSecMembers() != null) {
                this.bean.setSecMembers(bean.getSecMembers());
            }
            FuKa2ListActivity.start(getActivity(), this.bean);
        } else {//是新开卡办理
            this.bean.setOrder(false);
            FuKa2WelcomeActivity2.start(getActivity(), this.bean);
        }
    }

    @Override
    public void initViews() {
        // Null when the activity was started without the extra; TextUtils.isEmpty treats null and
        // "" the same.
        String mobileNo = getActivity().getIntent().getStringExtra("mobileNo");
        ImageTextEditHolder phoneTv = new ImageTextEditHolder(phone_line);
        ImageTextEditHolder codeTv = new ImageTextEditHolder(code_line);
        styleRow(phoneTv);
        styleRow(codeTv);
        phoneTv.getLeftText().setText("手机号");
        codeTv.getLeftText().setText("验证码");
        // The watchers are added later, so the prefilled setText does not fire them. The code
        // button is enabled by hand here, whatever the number's length.
        if (!TextUtils.isEmpty(mobileNo)) {
            phoneTv.getRightEdit().setText(mobileNo);
            code.setClickable(true);
            code.setBackgroundResource(R.drawable.km);
            code.setTextColor(getResources().getColor(R.color.af));
        } else {
            code.setClickable(false);
            code.setBackgroundResource(R.drawable.kh);
            code.setTextColor(getResources().getColor(R.color.bh));
        }
        phoneTv.getRightEdit().setHint("请输入主号手机号码");
        codeTv.getRightEdit().setHint("请输入验证码");
        code.setText("获取验证码");
        button.setText("确定");
        // Caps the phone at 11 and the code at 6 characters, the same lengths the watchers test
        // for.
        phoneTv.getRightEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        codeTv.getRightEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        phoneEdit = phoneTv.getRightEdit();
        addInputWatcher(phoneTv.getRightEdit(), 0);
        addInputWatcher(codeTv.getRightEdit(), 1);
        code.setOnClickListener(view -> onCodeClick(phoneTv, view));
        button.setOnClickListener(view -> onLoginClick(phoneTv, codeTv, view));
        // Confirm stays disabled until the code watcher sees 6 characters.
        button.setEnabled(false);
        // Must exist before onSmsCodeChecked calls loadAuthInfo on it.
        authInfoPresenter = new AuthInfoPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public SmsCodePresenter createPresenter() {
        return new SmsCodePresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if no send ever succeeded. Cancelling stops onTick and onFinish from touching views
        // after destruction.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
