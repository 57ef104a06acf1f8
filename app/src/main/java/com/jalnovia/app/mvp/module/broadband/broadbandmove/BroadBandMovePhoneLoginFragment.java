/*
 * Logs a user in with a phone broadband account and an SMS code, then opens
 * BroadBandMoveSubAddressActivity. The send-code button asks the presenter for a code, and
 * onMsgCodeReceived starts the holder's countdown. The login button sends account and code through
 * presenter.registerNkAccount, and the result arrives in onRegisterDone. The code row is cancelled
 * in onDestroyView.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandmove;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.ImageTextEditHolder;
import app.framework.base.viewholder.VerifyCodeViewHolder;
import app.framework.base.webview.WebH5Fragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.presenter.broadbandopen.g.KdMoveContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.g.KdMovePresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class BroadBandMovePhoneLoginFragment extends MvpBaseFragment<KdMovePresenter> implements KdMoveContract.KdMoveView {
    @BindView(R.id.zl)
    View phone_view;
    @BindView(R.id.zm)
    View code_view;
    @BindView(R.id.zn)
    Button button;

    private ImageTextEditHolder accountRow;
    /**
     * Holder for the SMS code row with its send button and countdown; created in initViews and
     * used again in onDestroyView.
     */
    private VerifyCodeViewHolder codeRow;

    @Override
    public int getLayoutId() {
        return R.layout.eh;
    }

    @Override
    public void onMsgCodeReceived(String msgCode) {
        // A null or empty reply does not start the countdown.
        if (!TextUtils.isEmpty(msgCode)) {
            codeRow.startCountdown();
        }
    }

    @Override
    public void onRegisterDone(boolean isSuccess) {
        if (isSuccess) {
            // The account goes in the first argument with the second left empty, the reverse of
            // the independent-login fragment.
            BroadBandMoveSubAddressActivity.start(getActivity(), accountRow.getRightEdit().getText().toString(), "");
        }
    }

    @Override
    public void initViews() {
        accountRow = new ImageTextEditHolder(phone_view);
        accountRow.itemView.setBackgroundColor(getResources().getColor(R.color.gu));
        accountRow.getLeftText().setEms(5);
        accountRow.getLeftText().setText("帐    号");
        accountRow.getRightEdit().setGravity(Gravity.LEFT);
        accountRow.getRightEdit().setHint("请输入手机宽带帐号");
        codeRow = new VerifyCodeViewHolder(code_view);
        codeRow.getLeftText().setText("验证码");
        codeRow.getCodeEdit().setHint("请输入短信验证码");
        // Account input is capped at 11 characters and the code at 6 characters, with a numeric
        // keyboard for the code only; the account field keeps its default input type.
        accountRow.getRightEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)}); // 设置长度
        codeRow.getCodeEdit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        codeRow.getCodeEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        button.setText("登录");
        button.setTextColor(getResources().getColor(R.color.gu));
        // setContext returns the holder, so resetState runs on it only after it has the activity.
        codeRow.setContext(getActivity()).resetState();
        WebH5Fragment.showInFragmentWithMode(this, ApiUrls.agreement06, R.id.zo, 1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                if (TextUtils.isEmpty(accountRow.getRightEdit().getText().toString())) {
                    ToastHelper.getInstance().showLong("请输入您的宽带帐号！");
                } else if (TextUtils.isEmpty(codeRow.getCodeEdit().getText().toString())) {
                    ToastHelper.getInstance().showLong("请输入您收到的短信码！");
                } else {
                    // Phone and code go in the last two arguments; the first two, which the
                    // independent login uses, are empty.
                    presenter.registerNkAccount("", "", accountRow.getRightEdit().getText().toString(), codeRow.getCodeEdit().getText().toString());
                }
            }
        });
        codeRow.getSendCodeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                if (TextUtils.isEmpty(accountRow.getRightEdit().getText().toString())) {
                    ToastHelper.getInstance().showLong("请输入您的宽带帐号！");
                } else {
                    // A code is requested only for a non-empty account; its length is not checked
                    // here beyond the 11-character cap.
                    presenter.requestMoveCode(accountRow.getRightEdit().getText().toString());
                }
            }
        });
    }

    @Override
    public KdMovePresenter createPresenter() {
        return new KdMovePresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the code row through onCancel when the view goes away, after the base class has
        // run its own teardown.
        codeRow.onCancel();
    }
}
