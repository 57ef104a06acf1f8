/*
 * Collects a mobile number and passes it to the reset-password presenter. The next button starts
 * disabled, and the text watcher enables it only while the field holds exactly 11 characters. A
 * debounced click checks the number with Validator.isMobilePhone. On failure it shows a keyed
 * toast; otherwise it calls requestResetPassword. The presenter comes from createPresenter and is
 * cast back to its concrete type in submit.
 */
package com.jalnovia.app.mvp.module.sensebusiness.password;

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

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.presenter.password.ResetPasswordContract;
import com.jalnovia.app.mvp.presenter.password.ResetPasswordPresenter;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

public class PasswordAuthFragment extends MvpBaseFragment implements ResetPasswordContract.View2 {

    @BindView(R.id.agy)
    TextView tv_next;

    @BindView(R.id.qr)
    EditText et_tel;


    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            // Only the next button's id is handled; a click from any other view does nothing.
            switch (v.getId()){
                case R.id.agy://点击下一步
                    submit();
                    // Tracking runs after submit and uses the button's current label, whether or
                    // not the number passed validation.
                    WebtrendsTracker2.trackPageClick(PageType.SENSE_BUSINESS,tv_next.getText().toString());
                    break;
            }
        }
    };

    private void submit() {
        if(!Validator.isMobilePhone(et_tel.getText().toString())){
            ToastHelper.getInstance().showByKey("Pe0005", "请输入正确的手机号码！");
        }else{
            ((ResetPasswordPresenter)presenter).requestResetPassword(et_tel.getText().toString());
        }
    }

    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String tel = et_tel.getText().toString();
            // Length 11 only gates the button; the format check is in submit, so an 11-character
            // entry that is not a valid mobile number still enables the button and is rejected
            // there.
            if (!TextUtils.isEmpty(tel) && tel.length() == 11) {
                tv_next.setEnabled(true);
            } else {
                tv_next.setEnabled(false);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.ia;
    }

    @Override
    public void initViews() {
        // Removes any bean from an earlier attempt each time the views are set up.
        PasswordStore.getInstance().clear();
        tv_next.setOnClickListener(clickListener);
        tv_next.setEnabled(false);
        et_tel.addTextChangedListener(phoneWatcher);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    public ResetPasswordPresenter buildPresenter() {
        // The hosting activity must be an AppActivity, or this cast throws ClassCastException.
        return new ResetPasswordPresenter((AppActivity) getActivity(),this);
    }
}
