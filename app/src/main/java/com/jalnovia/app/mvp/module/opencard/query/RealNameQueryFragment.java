/*
 * Lets the user enter a mobile number and ask RealNameRegisterPresenter whether it can be
 * registered. initViews hides the agreement row and wires the auth button to onClick. onClick
 * validates the number, then passes it to the presenter and records the click; an empty or
 * rejected entry only shows a toast. The presenter callbacks onSubmitOpenCard and onQueryGovUser
 * are accepted but do nothing here, so this screen ends with the check itself.
 */
package com.jalnovia.app.mvp.module.opencard.query;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.Validator;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.presenter.opencard.realname.RealNameRegisterPresenter;
import com.jalnovia.app.mvp.presenter.opencard.realname.RealNameUiContract;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class RealNameQueryFragment extends MvpBaseFragment implements View.OnClickListener,
        RealNameUiContract.RealNameUiActions {

    @BindView(R.id.qr)
    EditText et_tel;

    @BindView(R.id.ajo)
    TextView tv_auth;

    @BindView(R.id.lw)
    LinearLayout ly_agreement;


    @Override
    protected int getLayoutId() {
        return R.layout.ih;
    }

    @Override
    public void initViews() {
        // The agreement row is hidden and the auth button is never disabled, so no consent step
        // comes before the check.
        ly_agreement.setVisibility(View.GONE);
        tv_auth.setOnClickListener(this);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    public RealNameRegisterPresenter buildPresenter() {
        // The cast needs the host activity to be an AppActivity; any other host fails here with
        // ClassCastException.
        return new RealNameRegisterPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onSubmitOpenCard() {

    }

    @Override
    public void onQueryGovUser() {

    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ajo:
                String tel = et_tel.getText().toString();
                // Validation runs on the trimmed text, and the presenter is passed the same
                // trimmed text.
                if (!TextUtils.isEmpty(tel) && Validator.isMobilePhone(tel.trim())) {
                    UiUtils.hideKeyboard(getActivity());
                    ((RealNameRegisterPresenter) presenter).checkPhoneRegistrable(tel.trim());
                    WebtrendsTracker2.trackPageClick(com.jalnovia.app.mvp.model.constants.PageType.REAL_NAME_QUERY, tv_auth.getText().toString());
                } else {
                    // Shown for an empty field or for any text the validator rejects; the
                    // presenter is not called in that case.
                    ToastHelper.getInstance().showByKey("Pe0005", "请输入正确的手机号码！");
                }

                break;
        }

    }


}
