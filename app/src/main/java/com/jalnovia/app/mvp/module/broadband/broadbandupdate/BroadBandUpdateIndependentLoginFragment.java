/*
 * Account-and-password login for independent broadband users, guarded by an image captcha from
 * CaptchaManager. The login button checks account, password and captcha in that order, stops at
 * the first failure with a toast, and only then asks KdMovePresenter to register the account. On
 * success, onRegisterDone opens package choice with an empty mobile, so that screen identifies the
 * user by account.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandupdate;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.framework.base.viewholder.ImageTextEditHolder;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.presenter.broadbandopen.g.KdMoveContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.g.KdMovePresenter;
import com.jalnovia.app.mvp.util.CaptchaManager;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class BroadBandUpdateIndependentLoginFragment
        extends MvpBaseFragment
        implements KdMoveContract.KdMoveView {

    @BindView(R.id.z2)
    View account_view;
    @BindView(R.id.z3)
    View pwd_view;
    @BindView(R.id.z6)
    ImageView code_iv;
    @BindView(R.id.z5)
    EditText code_et;
    @BindView(R.id.z9)
    Button button;
    @BindView(R.id.z7)
    ImageView reflesh_iv;

    /**
     * Created in initViews around the two bound row views.
     */
    private ImageTextEditHolder accountRow, pwdRow;

    @Override
    public int getLayoutId() {
        return R.layout.ef;
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public KdMovePresenter newPresenter() {
        return new KdMovePresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onRegisterDone(boolean success) {
        if (success) {
            // The empty mobile makes the package-choice screen use this typed account for display
            // and for the order.
            BroadBandUpdateChoosePackageActivity.launch(getActivity(), "", accountRow.getRightEdit().getText().toString());
        }
    }

    @Override
    public void onMsgCodeReceived(String msgCode) {

    }

    /**
     * Returns true only when the input is non-empty and matches the current code ignoring case.
     * For example, code "aB3x" with input "AB3X" passes, while an empty or different input shows
     * message and returns false.
     */
    public boolean checkCode(String inputCode, String message) {
        boolean ret = false;
        CaptchaManager codeFactory = CaptchaManager.getInstance();
        String code = codeFactory.getCode();
        if (!TextUtils.isEmpty(inputCode) && code.equalsIgnoreCase(inputCode)) {
            ret = true;
        } else {
            ToastHelper.getInstance().showLong(message);
        }
        return ret;
    }

    @Override
    public void initViews() {
        accountRow = new ImageTextEditHolder(account_view);
        pwdRow = new ImageTextEditHolder(pwd_view);

        accountRow.getLeftText().setText("帐 号");
        pwdRow.getLeftText().setText("密 码");

        accountRow.getRightEdit().setHint("请输入宽带帐号");
        pwdRow.getRightEdit().setHint("请输入帐号密码，一般为6位");

        accountRow.getRightEdit().setGravity(Gravity.LEFT);
        pwdRow.getRightEdit().setGravity(Gravity.LEFT);

        button.setText("登录");
        button.setTextColor(Color.WHITE);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Each check runs only if the ones before it passed, so the captcha is compared
                // only once both fields are filled.
                if (TextUtils.isEmpty(accountRow.getRightEdit().getText().toString())) {
                    ToastHelper.getInstance().showLong("请输入您的宽带帐号！");
                } else if (TextUtils.isEmpty(pwdRow.getRightEdit().getText().toString())) {
                    ToastHelper.getInstance().showLong("请输入您的宽带密码！");
                } else if (checkCode(code_et.getText().toString(), "请输入正确的图像验证码！")) {
                    ((KdMovePresenter) presenter).registerNkAccount(accountRow.getRightEdit().getText().toString(), pwdRow.getRightEdit().getText().toString(), "", "");
                }
            }
        });

        // The first image is drawn at setup, so a code exists to compare against on the first
        // login tap.
        code_iv.setImageBitmap(CaptchaManager.getInstance().createBitmap());

        reflesh_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                // Clears the typed code before drawing a fresh image from CaptchaManager.
                code_et.setText("");
                code_iv.setImageBitmap(CaptchaManager.getInstance().createBitmap());
            }
        });
    }
}
