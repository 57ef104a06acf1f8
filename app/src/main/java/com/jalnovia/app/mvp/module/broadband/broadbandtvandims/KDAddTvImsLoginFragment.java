/*
 * Checks a broadband account with an SMS code before the package and number steps. The send-code
 * button and the confirm button each check their input and then call ImsAuthPresenter's
 * sendSmsCode or checkAuth. The presenter replies through showSmsResult, which starts the resend
 * countdown, and through showAuthResult, which copies the account details from the reply into a
 * new AddTvImsBean and opens the package choice screen. The countdown holder is cancelled when the
 * view is destroyed.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandtvandims;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import app.framework.base.viewholder.ImageTextEditHolder;
import app.framework.base.viewholder.VerifyCodeViewHolder;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsAuthCheckGsonBean;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsAuthContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsAuthPresenter;

public class KDAddTvImsLoginFragment extends MvpBaseFragment implements ImsAuthContract.ImsAuthView {
    @BindView(R.id.zl)
    View phone_view;
    @BindView(R.id.zm)
    View code_view;
    @BindView(R.id.zn)
    Button button;
    /**
     * Wraps the account row; its right edit holds the account typed by the user.
     */
    private ImageTextEditHolder phoneItem;
    /**
     * Wraps the code row, including its edit field and send-code button.
     */
    private VerifyCodeViewHolder codeItem;

    @Override
    protected int getLayoutId() {
        return R.layout.eh;
    }

    @Override
    public void initViews() {
        // The account field accepts at most 11 digits and the code field at most 6, both on a
        // numeric keyboard.
        phoneItem = new ImageTextEditHolder(phone_view);
        // A 5-em label width keeps the account label in line with the code label below it.
        phoneItem.getLeftText().setEms(5);
        phoneItem.rootView.setBackgroundResource(R.color.gu);
        phoneItem.getLeftText().setText("帐    号");
        phoneItem.getRightEdit().setGravity(Gravity.LEFT);
        phoneItem.getRightEdit().setHint("请输入手机宽带帐号");
        codeItem = new VerifyCodeViewHolder(code_view);
        codeItem.getLeftText().setText("验证码");
        codeItem.getCodeEdit().setHint("请输入短信验证码");
        // Puts the code holder into its starting state, using the activity as context.
        codeItem.setContext(getActivity()).resetState();
        phoneItem.getRightEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        codeItem.getCodeEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        phoneItem.getRightEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        codeItem.getCodeEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        button.setText("确定");
        button.setTextColor(getResources().getColor(R.color.gu));
        button.setOnClickListener(view -> onVerifyClick(view));
        codeItem.getSendCodeButton().setOnClickListener(view -> onSendCodeClick(view));

    }

    final void onSendCodeClick(View view) {
        // The only check is for an empty account; its length is bounded by the input filter set in
        // initViews.
        if (TextUtils.isEmpty(phoneItem.getRightEdit().getText().toString())) {
            ToastHelper.getInstance().showLong("请输入您的手机宽带帐号！");
        } else {
            ((ImsAuthPresenter) presenter).sendSmsCode(phoneItem.getRightEdit().getText().toString());
        }
    }

    final void onVerifyClick(View view) {
        // The account is checked before the code, so when both are empty only the account message
        // is shown.
        if (TextUtils.isEmpty(phoneItem.getRightEdit().getText().toString())) {
            ToastHelper.getInstance().showLong("请输入您的手机宽带帐号！");
        } else {
            if (TextUtils.isEmpty(codeItem.getCodeEdit().getText().toString())) {
                ToastHelper.getInstance().showLong("请输入您收到的短信码！");
            } else {
                ((ImsAuthPresenter) presenter).checkAuth(null, null
                        , phoneItem.getRightEdit().getText().toString()
                        , codeItem.getCodeEdit().getText().toString());
            }
        }


    }

    @Override
    public void showSmsResult(boolean success) {
        // The countdown starts only after the presenter reports that the code was sent; on failure
        // nothing changes here.
        if (success) {
            codeItem.startCountdown();
        }
    }

    @Override
    public void showAuthResult(boolean success, TvImsAuthCheckGsonBean tvImsAuthCheckGsonBean) {
        // On success a fresh bean is built from the reply, and later screens add the package,
        // number and price fields to it.
        if (success) {
            AddTvImsBean tvImsBean = new AddTvImsBean();
            tvImsBean.setBindnum(tvImsAuthCheckGsonBean.getBindnum());
            tvImsBean.setBroadBandSpeed(tvImsAuthCheckGsonBean.getBroadBandSpeed());
            tvImsBean.setBroadBandType(tvImsAuthCheckGsonBean.getBroadBandType());
            tvImsBean.setInstAddr(tvImsAuthCheckGsonBean.getInstAddr());
            tvImsBean.setServNumber(tvImsAuthCheckGsonBean.getServNumber());
            // The reply's product name is stored as the bean's main broadband product.
            tvImsBean.setKdMainProd(tvImsAuthCheckGsonBean.getProdName());
            KDAddTvImsChoosePkgActivity.start(getActivity(), tvImsBean);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls onCancel on the code holder once the view is torn down, pairing with the countdown
        // started in showSmsResult.
        codeItem.onCancel();
    }

    @Override
    public ImsAuthPresenter createPresenter() {
        return new ImsAuthPresenter((AppActivity) getActivity(), this);
    }
}
