/*
 * Signs the user in with a broadband account and an SMS code before the add-TV flow goes on. The
 * send-code button checks that the account is not empty and asks TvAuthPresenter for a code, and
 * showSmsResult starts the countdown only on success. The login button checks both fields and
 * calls checkAuth. On success, showAuthResult builds a new AddTvBean with the account, the region
 * from the auth response and pay param "0", then opens KDAddTvChoosePackageActivity.
 */
package com.jalnovia.app.mvp.module.broadband.kdaddtv;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.ImageTextEditHolder;
import app.framework.base.viewholder.VerifyCodeViewHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvAuthCheckGsonBean;
import com.jalnovia.app.mvp.presenter.broadbandopen.tv.TvAuthContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.tv.TvAuthPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class KDAddTvPhoneLoginFragment extends MvpBaseFragment implements TvAuthContract.TvAuthView {

    @BindView(R.id.zn)
    Button button;

    @BindView(R.id.zl)
    View phone_view;
    @BindView(R.id.zm)
    View code_view;

    private ImageTextEditHolder phoneInput;
    private VerifyCodeViewHolder codeInput;

    @Override
    public int getLayoutId() {
        return R.layout.eh;
    }

    @Override
    public ActivityPresenter createPresenter() {
        return createAuthPresenter();
    }

    public TvAuthPresenter createAuthPresenter() {
        return new TvAuthPresenter((AppActivity) getActivity(), this);
    }


    @Override
    public void showSmsResult(boolean isSuccess) {
        if (isSuccess) {
            codeInput.startCountdown();
        }
    }

    @Override
    public void showAuthResult(boolean isSuccess, TvAuthCheckGsonBean tvAuthCheckGsonBean) {
        if (isSuccess) {
            AddTvBean tvBean = new AddTvBean();
            //输入的宽带帐号
            tvBean.setMobile(phoneInput.getRightEdit().getText().toString());
            //归属地
            tvBean.setRegion(tvAuthCheckGsonBean.getBranch());
            tvBean.setCommonIntParam_pay("0");
            KDAddTvChoosePackageActivity.start(getActivity(), tvBean);
        }
    }

    @Override
    public void initViews() {
        phoneInput = new ImageTextEditHolder(phone_view);
        phoneInput.getLeftText().setEms(5);
        phoneInput.itemView.setBackgroundResource(R.color.gu);
        phoneInput.getLeftText().setText("帐    号");
        phoneInput.getRightEdit().setGravity(Gravity.LEFT);
        phoneInput.getRightEdit().setHint("请输入手机宽带帐号");

        codeInput = new VerifyCodeViewHolder(code_view);
        codeInput.getLeftText().setText("验证码");
        codeInput.getCodeEdit().setHint("请输入短信验证码");

        // setFilters replaces any filters the fields already had, capping the account at 11
        // characters and the code at 6; the code field also takes only digits through its input
        // type.
        phoneInput.getRightEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        codeInput.getCodeEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        codeInput.getCodeEdit().setInputType(InputType.TYPE_CLASS_NUMBER);

        button.setText("登录");

        button.setTextColor(this.getResources().getColor(R.color.gu));
        // setContext returns the holder, so resetState runs on it with the activity already set.
        codeInput.setContext(getActivity()).resetState();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                // The fields are checked in order, so an empty account is reported before an empty
                // code, and checkAuth is called only when both are filled.
                if (TextUtils.isEmpty(phoneInput.getRightEdit().getText().toString())) {
                    ToastHelper.getInstance().showLong("请输入您的宽带帐号！");
                } else if (TextUtils.isEmpty(codeInput.getCodeEdit().getText().toString())) {
                    ToastHelper.getInstance().showLong("请输入您收到的短信码！");
                } else {
                    String phoneNumber = phoneInput.getRightEdit().getText().toString();
                    String smsCode = codeInput.getCodeEdit().getText().toString();
                    ((TvAuthPresenter) presenter).checkAuth(phoneNumber, smsCode);
                }
            }
        });
        codeInput.getSendCodeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                // Sending a code needs only the account; the code field is not checked here.
                if (TextUtils.isEmpty(phoneInput.getRightEdit().getText().toString())) {
                    ToastHelper.getInstance().showLong("请输入您的宽带帐号！");
                } else {
                    ((TvAuthPresenter) presenter).sendSmsCode(phoneInput.getRightEdit().getText().toString());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the code holder when the view is destroyed; initViews builds a new holder if the
        // view is created again.
        codeInput.onCancel();
    }
}
