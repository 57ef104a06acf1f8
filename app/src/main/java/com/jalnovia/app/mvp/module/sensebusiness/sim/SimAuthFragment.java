/*
 * Phone-number step of the SIM change flow. A text watcher enables the next button only when the
 * field holds exactly 11 characters. A debounced click on that button checks the number with
 * Validator.isMobilePhone and, if it passes, asks SimChangePresenter to request the SIM change.
 * initViews attaches both listeners to the bound views, so it must run after view binding.
 */
package com.jalnovia.app.mvp.module.sensebusiness.sim;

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
import com.jalnovia.app.mvp.presenter.sim.SimChangeContract;
import com.jalnovia.app.mvp.presenter.sim.SimChangePresenter;

/**
 * 实名认证
 */
public class SimAuthFragment extends MvpBaseFragment implements SimChangeContract.View2 {
    @BindView(R.id.agy)
    TextView tv_next;
    @BindView(R.id.qr)
    EditText et_tel;

    /**
     * Debounced so that rapid repeated taps on the next button do not send duplicate requests;
     * only the next button's id is handled.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
            case R.id.agy:
                submitTel();
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String tel = et_tel.getText().toString();
            // This is only a length gate: "12345678901" (11 characters) enables the button, while
            // 10 or 12 characters disable it. The format check happens later, in submitTel.
            if (!TextUtils.isEmpty(tel) && tel.length() == 11) {
                tv_next.setEnabled(true);
            } else {
                tv_next.setEnabled(false);
            }
        }
    };

    private  void  submitTel(){
        String tel = et_tel.getText().toString();
        // The length gate lets any 11 characters through, so isMobilePhone decides whether the
        // presenter is called; on failure only a toast is shown.
        if(!Validator.isMobilePhone(tel)){
            ToastHelper.getInstance().show("Pe0005","请输入正确的手机号码！");

        }else {
            ((SimChangePresenter) presenter).requestSimChange(et_tel.getText().toString());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.j9;
    }

    @Override
    public void initViews() {
        tv_next.setOnClickListener(clickListener);
        // Starts disabled so the button does nothing until the watcher sees 11 characters.
        tv_next.setEnabled(false);
        et_tel.addTextChangedListener(textWatcher);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public SimChangePresenter newPresenter() {
        return new SimChangePresenter((AppActivity) getActivity(), this);
    }
}
