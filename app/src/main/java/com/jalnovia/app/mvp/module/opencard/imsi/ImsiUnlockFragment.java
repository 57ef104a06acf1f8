/*
 * Form that takes a SIM card number and asks UnbindPresenter to unbind it. onClick checks that the
 * input is non-empty and alphanumeric, hides the keyboard, passes the text to the presenter and
 * records the click. The presenter answers through showUnbindResult, which clears the field on
 * success. createPresenter supplies the UnbindPresenter that onClick casts presenter to.
 */
package com.jalnovia.app.mvp.module.opencard.imsi;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.CardNumberUtil;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.presenter.unbind.UnbindContract;
import com.jalnovia.app.mvp.presenter.unbind.UnbindPresenter;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class ImsiUnlockFragment extends MvpBaseFragment implements View.OnClickListener, UnbindContract.UnbindView {

    @BindView(R.id.ajm)
    EditText et_imsi;
    @BindView(R.id.ajn)
    TextView tv_unlock;

    @Override
    protected int getLayoutId() {
        return R.layout.ig;
    }

    @Override
    public void showUnbindResult(boolean result) {
        // On failure the typed number stays in the field, so the user can correct it and retry.
        if(result){
            et_imsi.setText("");
        }
    }

    @Override
    public void initViews() {
        tv_unlock.setOnClickListener(this);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newUnbindPresenter();
    }

    public UnbindPresenter newUnbindPresenter() {
        return new UnbindPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void onClick(View v) {
        // The trace runs before the id switch, so every click reaching this listener is reported,
        // including ids that fall through to default.
        EventTrace.onClickEvent(v);
        switch (v.getId()){
            case R.id.ajn:
                String imsiText = et_imsi.getText().toString();
                // Each failed check shows a keyed toast and returns before the presenter is
                // called.
                if (TextUtils.isEmpty(imsiText)) {
                    ToastHelper.getInstance().showByKey("Pe0019", "请先输入SIM卡号");
                    return;
                }

                if (!CardNumberUtil.isAlphanumeric(imsiText)) {
                    ToastHelper.getInstance().showByKey("Pe0020", "SIM卡号只能包含数字或字母");
                    return;
                }
                UiUtils.hideKeyboard(getActivity());
                ((UnbindPresenter) presenter).unbindCard(imsiText);
                // The click is recorded after the request is sent, labeled with the button's
                // current text.
                WebtrendsTracker2.trackPageClick(PageType.IMSI_UNLOCK, tv_unlock.getText().toString());
                break;
            default:
                break;
        }
    }
}
