/*
 * Verifies a broadband account by phone number and SMS code, then routes by the account's open
 * status. The mobile watcher enables the SMS view only while the number passes
 * Validator.isMobilePhone. A single click listener either sends the code or submits number and
 * code through SmartNetworkingAuthPresenter. The presenter answers through onAuthInfo: status "0"
 * offers to open broadband, and status "1" copies the account into a SmartNetworkBean and starts
 * the package chooser.
 */
package com.jalnovia.app.mvp.module.digitalhome.smartnetworking;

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
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkAuthGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkBean;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.BroadBandOpenActivity;
import com.jalnovia.app.mvp.presenter.smartnetworking.SmartNetworkingAuthContract;
import com.jalnovia.app.mvp.presenter.smartnetworking.SmartNetworkingAuthPresenter;

/**
 * 智能组网认证页面
 */

public class SmartNetworkingAuthFragment extends MvpBaseFragment<ActivityPresenter> implements SmartNetworkingAuthContract.View2 {

    @BindView(R.id.anw)
    EditText mFormMobile;
    @BindView(R.id.any)
    EditText mFormSmscode;
    @BindView(R.id.a3_)
    SmsView mSmsView;
    @BindView(R.id.aeq)
    TextView mSubmitBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.jd;
    }

    @Override
    public ActivityPresenter createPresenter() {
        // The presenter built here is the one the click listener casts to
        // SmartNetworkingAuthPresenter; returning any other type would make those casts fail at
        // click time.
        return newPresenter();
    }

    public SmartNetworkingAuthPresenter newPresenter() {
        return new SmartNetworkingAuthPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onAuthInfo(SmartNetworkAuthGsonBean bean) {
        // Without account details no status can be read, so the method stops after the toast.
        if (bean.getKdInfo() == null) {
            ToastHelper.getInstance().showLong("获取宽带账户信息失败！");
            return;
        }
        // Any status other than "0" or "1" matches neither branch and nothing happens.
        if ("0".equals(bean.getKdInfo().getIsopenstats())) {
            getDialogManager().setTitle((String) null).setMessage(getString(R.string.g7)).setNegativeButton(getString(R.string.b6)).setPositiveButton(getString(R.string.b8)).setOnButtonClickListener(which -> {
                getDialogManager().dismiss();
                // The dialog is dismissed for either button, and only button index 0 goes on to
                // the broadband opening screen.
                if (which == 0) {
                    BroadBandOpenActivity.launch(getActivity());
                }
            }).show();
        } else if ("1".equals(bean.getKdInfo().getIsopenstats())) {
            // Copies the account fields one by one, with prodName going into kdMainProd. The bean
            // travels as the PARAMBEAN extra that SmartNetworkingChoosePkgFragment reads.
            SmartNetworkBean networkBean = new SmartNetworkBean();
            networkBean.setServNumber(bean.getKdInfo().getServNumber());
            networkBean.setBindnum(bean.getKdInfo().getBindnum());
            networkBean.setKdMainProd(bean.getKdInfo().getProdName());
            networkBean.setInstAddr(bean.getKdInfo().getInstAddr());
            networkBean.setBroadBandType(bean.getKdInfo().getBroadBandType());
            networkBean.setBroadBandSpeed(bean.getKdInfo().getBroadBandSpeed());
            networkBean.setAttrId((bean.getKdInfo().getAttrId()));
            networkBean.setIsbusiness((bean.getKdInfo().getIsbusiness()));
            networkBean.setSubName((bean.getKdInfo().getSubName()));
            SmartNetworkingChoosePkgActivity.start(getActivity(), networkBean);
        }
    }

    /**
     * One listener serves both the SMS view and the submit button, and the two are told apart by
     * view id.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {

        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.a3_://获取验证码
                    if (!Validator.isMobilePhone(mFormMobile.getText().toString())) {
                        ToastHelper.getInstance().showLong("请输入手机号码");
                        return;
                    }
                    mSmsView.resume();
                    ((SmartNetworkingAuthPresenter) presenter).sendSmsCode(mFormMobile.getText().toString());
                    break;
                case R.id.aeq://提交
                    // Submit checks the number again because the field can be edited after the
                    // code was sent, and it also requires a non-empty code before calling the
                    // presenter.
                    if (!Validator.isMobilePhone(mFormMobile.getText().toString())) {
                        ToastHelper.getInstance().showLong("请输入手机宽带账号");
                        return;
                    }
                    if (TextUtils.isEmpty(mFormSmscode.getText().toString())) {
                        ToastHelper.getInstance().showLong("请输入短信验证码");
                        return;
                    }
                    ((SmartNetworkingAuthPresenter) presenter).submitAuth(mFormMobile.getText().toString(), mFormSmscode.getText().toString());
                    break;
            }
        }
    };

    @Override
    public void initViews() {
        // Both listeners are fields initialised at construction, so they already exist when
        // initViews registers them.
        mFormMobile.addTextChangedListener(mobileWatcher);
        mSmsView.setOnClickListener(clickListener);
        mSubmitBtn.setOnClickListener(clickListener);
    }

    private TextWatcher mobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This runs after every edit, so the SMS view is disabled as soon as the number stops
            // being valid, for example when a digit is deleted.
            if (Validator.isMobilePhone(mFormMobile.getText().toString())) {
                mSmsView.setEnabled(true);
            } else {
                mSmsView.setEnabled(false);
            }
        }
    };
}
