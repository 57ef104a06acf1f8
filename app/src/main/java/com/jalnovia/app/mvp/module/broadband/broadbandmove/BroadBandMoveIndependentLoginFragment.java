/*
 * Lets a user log in with a broadband account, a password and an image captcha, then moves on to
 * BroadBandMoveSubAddressActivity. initViews labels the two input rows, wires the login and
 * captcha-refresh buttons and embeds an agreement page. A click is checked locally in order
 * (account, password, captcha) before presenter.registerNkAccount is called, and the presenter
 * reports back through onRegisterDone. The captcha image and the expected code both come from the
 * shared CaptchaManager instance.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandmove;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.ImageTextEditHolder;
import app.framework.base.webview.WebH5Fragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.presenter.broadbandopen.g.KdMoveContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.g.KdMovePresenter;
import com.jalnovia.app.mvp.util.CaptchaManager;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class BroadBandMoveIndependentLoginFragment extends MvpBaseFragment<KdMovePresenter> implements KdMoveContract.KdMoveView {
    @BindView(R.id.z2)
    View account_view;
    @BindView(R.id.z3)
    View pwd_view;
    @BindView(R.id.z9)
    Button button;
    @BindView(R.id.z6)
    ImageView code_iv;
    @BindView(R.id.z7)
    ImageView reflesh_iv;
    @BindView(R.id.z5)
    EditText code_et;

    /**
     * Holders wrapping the bound account and password rows; created in initViews, so they are null
     * before it runs.
     */
    private ImageTextEditHolder accountRow;
    private ImageTextEditHolder pwdRow;

    @Override
    public int getLayoutId() {
        return R.layout.ef;
    }

    /**
     * Left empty because this login path never requests an SMS code; it uses the image captcha
     * instead.
     */
    @Override
    public void onMsgCodeReceived(String msgCode) {
    }

    @Override
    public void onRegisterDone(boolean isSuccess) {
        if (isSuccess) {
            // The account goes in the second argument with the first left empty; the phone
            // fragment fills the opposite slot.
            BroadBandMoveSubAddressActivity.start(getActivity(), "", accountRow.getRightEdit().getText().toString());
        }
    }

    /**
     * 验证码判断
     */
    public boolean checkCode(String codeInput, String tipInfo) {
        // The match ignores case, so typing "ab3k" passes against an expected "AB3K"; empty input
        // always fails and shows tipInfo.
        String code = CaptchaManager.getInstance().getCode();
        if (TextUtils.isEmpty(codeInput) || !(code.equalsIgnoreCase(codeInput))) {
            ToastHelper.getInstance().showLong(tipInfo);
            return false;
        } else {
            return true;
        }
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
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                if (TextUtils.isEmpty(accountRow.getRightEdit().getText().toString())) {
                    ToastHelper.getInstance().showLong("请输入您的宽带帐号！");
                } else if (TextUtils.isEmpty(pwdRow.getRightEdit().getText().toString())) {
                    ToastHelper.getInstance().showLong("请输入您的宽带密码！");
                } else {
                    // The captcha is checked last, so only a filled account and password reach it;
                    // the request sends account and password with the last two arguments empty.
                    if (checkCode(code_et.getText().toString(), "请输入正确的图像验证码！"))
                        presenter.registerNkAccount(accountRow.getRightEdit().getText().toString(), pwdRow.getRightEdit().getText().toString(), "", "");
                }
            }
        });
        WebH5Fragment.showInFragmentWithMode(this, ApiUrls.agreement06, R.id.z_, 1);
        // The first captcha image is drawn once here; after that only the refresh icon replaces
        // it.
        code_iv.setImageBitmap(CaptchaManager.getInstance().createBitmap());
        reflesh_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                // Clears the typed entry before a new image is shown, so an earlier entry is not
                // left beside the new picture.
                code_et.setText("");
                code_iv.setImageBitmap(CaptchaManager.getInstance().createBitmap());
            }
        });
    }

    @Override
    public KdMovePresenter createPresenter() {
        // The presenter is handed the host activity cast to AppActivity, so this fragment must be
        // hosted by an AppActivity.
        return new KdMovePresenter((AppActivity) getActivity(), this);
    }
}
