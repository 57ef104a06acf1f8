/*
 * Binding screen for the account id passed in the "accountId" intent extra. The user enters a
 * name, a 4-character phone value and an SMS code, and SmsBindPresenter sends the code or binds
 * the device. One debounced listener routes all four clickable views. validateInput gates both
 * presenter calls: a code is requested only after name and phone pass, and binding also needs the
 * code field filled. The presenter reports the send button's label and clickability back through
 * updateSendCodeButton.
 */
package com.jalnovia.app.mvp.module.login;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseActivity;

import butterknife.BindView;

import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.presenter.login2.SmsBindPresenter;
import com.jalnovia.app.mvp.presenter.login2.SmsCodeContract;

public class LoginBindActivity extends MvpBaseActivity //
        implements SmsCodeContract.SmsCodeView {

    @BindView(R.id.m1)
    TextView bind_back;

    @BindView(R.id.m3)
    View bind_header;

    @BindView(R.id.m4)
    EditText ed_bind_name;

    @BindView(R.id.m6)
    EditText ed_bind_phone;

    @BindView(R.id.m8)
    EditText ed_bind_sms;

    @BindView(R.id.j5)
    TextView tv_get_code;

    @BindView(R.id.lt)
    Button btn_login;

    @BindView(R.id.m_)
    Button btn_cancel;

    /**
     * Read once from the intent in initViews and shown in the header; both presenter calls reuse
     * it.
     */
    private String accountId;

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.lt:
                    if (validateInput(3)){
                        // Fields are validated untrimmed but passed to the presenter trimmed.
                        String name = ed_bind_name.getText().toString();
                        String phone = ed_bind_phone.getText().toString();
                        String smsCode = ed_bind_sms.getText().toString();
                        ((SmsBindPresenter) presenter).bindDevice(accountId, name.trim(), phone.trim(), smsCode.trim());
                    }
                    break;

                case R.id.m_:
                    // Cancel closes the screen directly, while the back view goes through
                    // onBackPressed.
                    finish();
                    break;

                case R.id.m1:
                    onBackPressed();
                    break;

                case R.id.j5:
                    // Step 1 checks only name and phone, because no code has been sent yet.
                    if (validateInput(1)){
                        ((SmsBindPresenter) presenter).sendSmsCode(accountId);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    // Steps above 2 also require the SMS code
    private boolean validateInput(int step){
        boolean valid = false;

        // Checks run in order and stop at the first failure, so each tap shows at most one toast.
        if (TextUtils.isEmpty(ed_bind_name.getText().toString())){
            ToastHelper.getInstance().showLong(getString(R.string.vu));
        }else{
            String phone = ed_bind_phone.getText().toString();
            // Phone must trim to exactly 4 characters: " 1234 " passes, while "123" or "12345"
            // fail.
            if (TextUtils.isEmpty(phone) || phone.trim().length() != 4){
                ToastHelper.getInstance().showLong(getString(R.string.vw));
            }else{
                if (step > 2 && TextUtils.isEmpty(ed_bind_sms.getText().toString())){
                    ToastHelper.getInstance().showLong(getString(R.string.vy));
                }else{
                    valid = true;
                }
            }
        }

        return valid;
    }


    @Override
    public void updateSendCodeButton(boolean enabled, String status) {
        tv_get_code.setText(status);
        tv_get_code.setClickable(enabled);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return setupBeforeViews();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        // The header TextView sits inside the bound bind_header view, so it is looked up there
        // rather than bound directly.
        TextView header = (TextView) bind_header.findViewById(R.id.b3u);
        accountId = getIntent().getStringExtra("accountId");
        header.setText("绑定工号：" + accountId);
        bind_back.setOnClickListener(clickListener);
        btn_cancel.setOnClickListener(clickListener);
        btn_login.setOnClickListener(clickListener);

        tv_get_code.setOnClickListener(clickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.b3;
    }

    public SmsBindPresenter setupBeforeViews() {
        return new SmsBindPresenter(this, this);
    }
}
