/*
 * Runs a two-step SMS login for a broadband account. The user types the account and taps the
 * send-code button, which has KdMovePresenter request a code; the user then taps login, which has
 * the presenter register the account with that code. The presenter reports back through the
 * KdMoveView callbacks: a received code starts the code field's countdown, and a successful
 * registration opens the package-choice screen with the typed account. The two holders are built
 * in initViews from the bound views, and both click handlers read the text fields at the moment of
 * the click.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandupdate;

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
import com.jalnovia.app.mvp.presenter.broadbandopen.g.KdMoveContract.KdMoveView;
import com.jalnovia.app.mvp.presenter.broadbandopen.g.KdMovePresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

/**
 * 类描述：宽带帐号短信验证码登录界面
 */
public class BroadBandUpdatePhoneLoginFragment extends MvpBaseFragment implements KdMoveView {
    //帐号
    private ImageTextEditHolder accountItem;
    //验证码
    private VerifyCodeViewHolder codeItem;

    /**
     * Filled in by BroadBandUpdatePhoneLoginFragment_ViewBinding and wrapped by accountItem in
     * initViews.
     */
    @BindView(R.id.zl)
    View phone_view;
    @BindView(R.id.zm)
    View code_view;
    @BindView(R.id.zn)
    Button button;

    @Override
    public int getLayoutId() {
        return R.layout.eh;
    }

    @Override
    public void onMsgCodeReceived(String code) {
        // Only a non-empty code starts the countdown; an empty or null code leaves the code holder
        // as it was.
        if (!TextUtils.isEmpty(code)) {
            codeItem.startCountdown();
        }
    }

    @Override
    public void onRegisterDone(boolean success) {
        if (success) {
            // Passes the account as it reads at callback time, with an empty string as the second
            // argument.
            BroadBandUpdateChoosePackageActivity.launch(getActivity(), accountItem.getRightEdit().getText().toString(), "");
        }
    }

    @Override
    public void initViews() {
        accountItem = new ImageTextEditHolder(phone_view);
        accountItem.itemView.setBackgroundColor(getResources().getColor(R.color.gu));
        // Sets the label width to 5 ems, and the label text pads its two characters with spaces.
        accountItem.getLeftText().setEms(5);
        accountItem.getLeftText().setText("帐    号");
        accountItem.getRightEdit().setGravity(Gravity.LEFT);
        accountItem.getRightEdit().setHint("请输入手机宽带帐号");
        accountItem.getRightEdit().setInputType(InputType.TYPE_CLASS_PHONE);

        codeItem = new VerifyCodeViewHolder(code_view);
        codeItem.getLeftText().setText("验证码");
        codeItem.getCodeEdit().setHint("请输入短信验证码");

        // Limits the account to 11 characters; the filter drops typed or pasted text beyond that.
        accountItem.getRightEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});

        // Limits the code to 6 characters and shows a numeric keyboard through the number input
        // type.
        codeItem.getCodeEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        codeItem.getCodeEdit().setInputType(InputType.TYPE_CLASS_NUMBER);

        button.setText("登录");
        button.setTextColor(getResources().getColor(R.color.gu));

        // Gives the code holder the hosting activity and resets its state before the send-code
        // listener is attached.
        codeItem.setContext(getActivity()).resetState();

        codeItem.getSendCodeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // With a blank account, shows a toast and returns without calling the presenter.
                if (TextUtils.isEmpty(accountItem.getRightEdit().getText().toString())) {
                    ToastHelper.getInstance().showLong("请输入您的宽带帐号！");
                    return;
                }

                ((KdMovePresenter) presenter).requestMoveCode(accountItem.getRightEdit().getText().toString());
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);

                // Checks the account first and then the code, so an empty account shows only the
                // account toast.
                if (TextUtils.isEmpty(accountItem.getRightEdit().getText().toString())) {
                    ToastHelper.getInstance().showLong("请输入您的宽带帐号！");
                    return;
                }

                if (TextUtils.isEmpty(codeItem.getCodeEdit().getText().toString())) {
                    ToastHelper.getInstance().showLong("请输入您收到的短信码！");
                    return;
                }

                ((KdMovePresenter) presenter).registerNkAccount("", "", accountItem.getRightEdit().getText().toString(), codeItem.getCodeEdit().getText().toString());
            }
        });

    }

    @Override
    public ActivityPresenter createPresenter() {
        // The presenter casts in the click handlers rely on this returning a KdMovePresenter.
        return buildPresenter();
    }

    public KdMovePresenter buildPresenter() {

        // Needs the host activity to be an AppActivity, or the cast throws ClassCastException.
        return new KdMovePresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls the code holder's onCancel after the base teardown; onDestroyView does the same
        // when only the view is torn down.
        codeItem.onCancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        codeItem.onCancel();
    }
}
