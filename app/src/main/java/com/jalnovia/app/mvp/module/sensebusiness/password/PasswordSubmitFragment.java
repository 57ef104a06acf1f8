/*
 * Collects a new password twice, plus a remark, and hands them to PasswordSubmitPresenter.
 * initViews loads the saved PasswordBean, and its brand sets the required length. That length
 * drives the input filter, the hints and the enabling rule in the shared text watcher. The next
 * button is enabled only when all three fields are non-empty and both password fields are exactly
 * that length. submit then checks that the passwords match and that a remark is present before
 * calling submitNewPassword.
 */
package com.jalnovia.app.mvp.module.sensebusiness.password;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.presenter.password.PasswordSubmitContract;
import com.jalnovia.app.mvp.presenter.password.PasswordSubmitPresenter;

public class PasswordSubmitFragment extends MvpBaseFragment implements PasswordSubmitContract.View2 {

    @BindView(R.id.agy)
    TextView tv_next;

    @BindView(R.id.aj_)
    EditText et_psw_new;

    @BindView(R.id.aja)
    EditText et_psw_confirm;

    @BindView(R.id.abm)
    EditText et_remark;

    private PasswordBean passwordBean;
    /**
     * Reset in setupInputFilters; the LengthFilter caps each entry at this same value, so equality
     * with it means the field is full.
     */
    private int minPasswordLength = 6;

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()){
                case R.id.agy://点击下一步
                    submit();
                    break;
            }
        }
    };

    private void submit() {
        String newPsw = et_psw_new.getText().toString();
        String confirmPsw = et_psw_confirm.getText().toString();

        // The mismatch check comes first, so a mismatched pair is reported even when the remark is
        // empty.
        if(!newPsw.equals(confirmPsw)){
            ToastHelper.getInstance().showByKey("Pe0037", "两次输入的密码不一致，请重新输入");
        }else{
            String remark = et_remark.getText().toString();
            // The button rule already requires a remark, but it is checked again here; the toast
            // text is the remark field's hint.
            if(TextUtils.isEmpty(remark)){
                ToastHelper.getInstance().showLong(et_remark.getHint().toString());
                return;
            }
            ((PasswordSubmitPresenter)presenter).submitNewPassword(newPsw,remark);
        }
    }

    /**
     * One watcher is attached to all three fields, so an edit in any of them recomputes the button
     * state from all three.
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
            String newPsw = et_psw_new.getText().toString();
            String confirmPsw = et_psw_confirm.getText().toString();
            String remark = et_remark.getText().toString();
            if ((!TextUtils.isEmpty(newPsw))  && (!TextUtils.isEmpty(confirmPsw)) && (!TextUtils.isEmpty(remark)) ) {
                // Example: for brand BrandSzx the length is 8, so 8 characters in both fields
                // enable the button, while 7 in either keeps it disabled.
                if((newPsw.length() == minPasswordLength) && (confirmPsw.length() == minPasswordLength) ){
                    tv_next.setEnabled(true);
                }else{
                    tv_next.setEnabled(false);
                }
            } else {
                tv_next.setEnabled(false);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.ib;
    }

    @Override
    public void initViews() {
        // setupInputFilters reads this bean's brand, so the earlier step must have saved a bean.
        passwordBean = PasswordStore.getInstance().loadBean();
        tv_next.setOnClickListener(clickListener);
        tv_next.setEnabled(false);
        et_psw_new.addTextChangedListener(textWatcher);
        et_psw_confirm.addTextChangedListener(textWatcher);
        et_remark.addTextChangedListener(textWatcher);
        setupInputFilters();
    }

    /**
     * 根据业务品牌进行密码长度设置
     */
    private void setupInputFilters(){
        minPasswordLength = 6;

        // Only BrandSzx gets 8; any other brand, including null, keeps 6, since equals is called
        // on the literal.
        if("BrandSzx".equals(passwordBean.getBrand())){
            minPasswordLength = 8;
        }
        // Both password fields share this filter array, so input past the required length is cut
        // off.
        InputFilter[] filters = { new InputFilter.LengthFilter(minPasswordLength) };
        et_psw_new.setFilters(filters);
        et_psw_confirm.setFilters(filters);

        // The hint's format argument is the length as text, e.g. "6" or "8".
        et_psw_new.setHint(getString(R.string.a28,String.valueOf(minPasswordLength)));
        et_psw_confirm.setHint(getString(R.string.a28,String.valueOf(minPasswordLength)));
    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    public PasswordSubmitPresenter buildPresenter() {
        // The hosting activity must be an AppActivity, or this cast throws ClassCastException.
        return new PasswordSubmitPresenter((AppActivity) getActivity(),this);
    }
}
