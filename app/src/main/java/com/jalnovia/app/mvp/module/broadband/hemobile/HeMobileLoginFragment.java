/*
 * Runs the sign-in step of the landline order: the user enters an account number, asks for an SMS
 * code, then submits both. Button clicks go to ImsAuthPresenter, which answers through
 * showSmsResult() and showAuthResult(). A successful check copies the returned fields into a new
 * HeMobileBean and opens the package screen. The countdown on the code button starts only after a
 * successful send and is cancelled when the view is destroyed.
 */
package com.jalnovia.app.mvp.module.broadband.hemobile;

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
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsAuthCheckGsonBean;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsAuthContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsAuthPresenter;

public class HeMobileLoginFragment extends MvpBaseFragment implements ImsAuthContract.ImsAuthView {
    

    @BindView(R.id.zl)
    View phone_view;
    @BindView(R.id.zm)
    View code_view;
    @BindView(R.id.zn)
    Button button;
    private ImageTextEditHolder phoneItem;
    private VerifyCodeViewHolder codeItem;

    @Override
    protected int getLayoutId() {
        return R.layout.eh;
    }

    /**
     * Only emptiness is checked here; length and digits are limited by the filter and input type
     * set in initViews().
     */
    final void requestSmsCode(View view) {
        if (TextUtils.isEmpty(phoneItem.getRightEdit().getText().toString())) {
            ToastHelper.getInstance().showLong("请输入您的手机宽带帐号！");
        } else
            ((ImsAuthPresenter) presenter).sendSmsCode(phoneItem.getRightEdit().getText().toString());
    }

    @Override
    public void showSmsResult(boolean success) {
        // On a failed send this view does nothing and no countdown starts.
        if (success) {
            codeItem.startCountdown();
        }
    }

    @Override
    public void showAuthResult(boolean success, TvImsAuthCheckGsonBean tvImsAuthCheckGsonBean) {
        // Only a successful check moves on, and the bean built here carries just these five fields
        // from the response.
        if (success) {
            HeMobileBean bean = new HeMobileBean();
            bean.setBindNum(tvImsAuthCheckGsonBean.getBindnum());
            bean.setBroadBandSpeed(tvImsAuthCheckGsonBean.getBroadBandSpeed());
            bean.setBroadBandType(tvImsAuthCheckGsonBean.getBroadBandType());
            bean.setInstAddr(tvImsAuthCheckGsonBean.getInstAddr());
            bean.setServNumber(tvImsAuthCheckGsonBean.getServNumber());
            HeMobilePackageActivity.launch(getActivity(), bean);
        }
    }

    @Override
    public void initViews() {
        phoneItem = new ImageTextEditHolder(phone_view);
        phoneItem.getLeftText().setEms(5);
        phoneItem.itemView.setBackgroundResource(R.color.gu);
        phoneItem.getLeftText().setText("帐    号");
        phoneItem.getRightEdit().setGravity(Gravity.LEFT);
        phoneItem.getRightEdit().setHint("请输入手机宽带帐号");
        codeItem = new VerifyCodeViewHolder(code_view);
        codeItem.getLeftText().setText("验证码");
        codeItem.getCodeEdit().setHint("请输入短信验证码");
        codeItem.setContext(getActivity()).resetState();
        // The account is capped at 11 characters and the code at 6, and input past the limit is
        // dropped by the filter. Both fields accept numbers only.
        phoneItem.getRightEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        codeItem.getCodeEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        phoneItem.getRightEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        codeItem.getCodeEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        button.setText("确定");
        button.setTextColor(getResources().getColor(R.color.gu));
        button.setOnClickListener(this::submitLogin);
        codeItem.getSendCodeButton().setOnClickListener(this::requestSmsCode);
    }

    final void submitLogin(View view) {
        // The account is checked before the code, so with both empty only the account message
        // shows.
        if (TextUtils.isEmpty(phoneItem.getRightEdit().getText().toString())) {
            ToastHelper.getInstance().showLong("请输入您的手机宽带帐号！");
            return;
        }
        // checkAuth runs only when both fields are non-empty, and this flow passes null for its
        // first two arguments.
        if (TextUtils.isEmpty(codeItem.getCodeEdit().getText().toString())) {
            ToastHelper.getInstance().showLong("请输入您收到的短信码！");
            return;
        }
        ((ImsAuthPresenter) presenter).checkAuth(null, null, phoneItem.getRightEdit().getText().toString(), codeItem.getCodeEdit().getText().toString());
    }

    @Override
    public ActivityPresenter createPresenter() {
        // Delegates to buildPresenter(), which casts the host to AppActivity, so this fragment
        // must run inside one.
        return buildPresenter();
    }

    public ImsAuthPresenter buildPresenter() {
        return new ImsAuthPresenter(((AppActivity) getActivity()), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the verify-code holder's countdown once the fragment's views are torn down.
        codeItem.onCancel();
    }
}
