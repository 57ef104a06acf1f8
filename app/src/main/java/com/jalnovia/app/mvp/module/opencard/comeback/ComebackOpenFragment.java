/*
 * Lists the opening options allowed by feature switches, and after one is tapped shows an SMS
 * verification panel that must succeed before it closes. A tap records the option as a handle type
 * in ComebackParams, then the panel asks for an 11-character phone number and a 6-character code.
 * SmsVerifyPresenter sends and checks the code, answering through onVerified. Text watchers keep
 * the SMS and submit buttons enabled only while the inputs have those lengths, and handleBack
 * closes the panel before letting the activity finish.
 */
package com.jalnovia.app.mvp.module.opencard.comeback;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.bean.BaseRecTextBean;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.main.view.SmsView;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.UiUtils;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.RoundedListAdapter;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;
import com.jalnovia.app.mvp.module.base.TextChangedWatcher;
import com.jalnovia.app.mvp.presenter.comeback.SmsVerifyContract;
import com.jalnovia.app.mvp.presenter.comeback.SmsVerifyPresenter;

import java.util.ArrayList;
import java.util.List;

public class ComebackOpenFragment extends MvpBaseFragment implements HeaderFooterAdapter.OnItemClickListener, SmsVerifyContract.SmsVerifyView {

	@BindView(R.id.nc) XRecyclerView xRecyclerView;
	@BindView(R.id.a5) RelativeLayout ly_auth;
	@BindView(R.id.a3_) SmsView smsView;
	@BindView(R.id.a61) ImageView iv_close;
	@BindView(R.id.qx) TextView tv_commit;
	@BindView(R.id.aay) EditText et_auth_code;
	@BindView(R.id.aaz) EditText et_tel;
    /**
     * Rows for the adapter, rebuilt from scratch in initViews.
     */
    private List<BaseRecTextBean> items = new ArrayList<>();
    /**
     * Number the last SMS was requested for; submit verifies against this value, not the current
     * text.
     */
    private String phoneNumber;

    private void addItem(String title, @DrawableRes int iconResId, String switchName) {
		// An empty switch name always shows the row; otherwise the row appears only if
		// TokenManager holds that switch.
		if (TextUtils.isEmpty(switchName) || TokenManager.getInstance().hasToken(switchName)) {
			items.add(new BaseRecTextBean().setTitle(title).setGravity(iconResId));
		}
	}

	private void setAuthVisible(boolean visible) {
        // Each show or hide resets the panel: the keyboard is hidden, the countdown stopped and
        // both inputs emptied, so a reopened panel never keeps an old number or code.
        UiUtils.hideKeyboard(getActivity());
        smsView.cancelCountDown();
        et_tel.setText("");
        et_auth_code.setText("");
		ly_auth.setVisibility(visible ? View.VISIBLE : View.GONE);
        ly_auth.startAnimation(AnimationUtils.loadAnimation(getActivity(), visible ? R.anim.u : R.anim.v));
	}

	@Override protected int getLayoutId() {
		return R.layout.fd;
	}

	@Override public ActivityPresenter createPresenter() {
		return buildPresenter();
	}

	public SmsVerifyPresenter buildPresenter() {
		return new SmsVerifyPresenter((AppActivity) getActivity(), this);
	}

	@Override public void initViews() {
		items.clear();
		addItem(getString(R.string.zq), R.drawable.wy, "GOTONE_OPENACCOUNT_ENABLE");
		addItem(getString(R.string.a01), R.drawable.tc, "CARD_REALNAME_ENABLE");
		// The third option is added only when the white-card switch equals 1, and even then it
		// still needs its own token.
		if (SwitchPresenter.getEsignSwitchConfig().getSwitch4_whitecard_free() == 1) {
			addItem(getString(R.string.zv), R.drawable.t9, "PREFEE_WHITECARD_ENABLE");
		}

        RoundedListAdapter adapter = new RoundedListAdapter((AppActivity) getActivity(), items);
        adapter.setOnItemClickListener(this);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView, adapter);

		// clickListener is a field initialized with the fragment, so it already exists here even
		// though it is declared below.
		clickListener.setClickListeners(tv_commit, iv_close, smsView);

        // Stays disabled until the phone field holds exactly 11 characters.
        smsView.setEnabled(false);
        et_tel.addTextChangedListener(new TextChangedWatcher(s -> {
            // Editing the number wipes any entered code, which also keeps submit disabled until a
            // fresh 6-character code is typed.
            et_auth_code.setText(null);
            String phone = et_tel.getText().toString();
            String code = et_auth_code.getText().toString();

            smsView.setEnabled(!TextUtils.isEmpty(phone) && (phone.length() == 11));
            tv_commit.setEnabled(!TextUtils.isEmpty(phone) && (phone.length() == 11) && !TextUtils.isEmpty(code) && (code.length() == 6));
        }));
		et_auth_code.addTextChangedListener(new TextChangedWatcher(s -> {
			String phone = et_tel.getText().toString();
			String code = et_auth_code.getText().toString();

			tv_commit.setEnabled(!TextUtils.isEmpty(phone) && (phone.length() == 11) && !TextUtils.isEmpty(code) && (code.length() == 6));
		}));
		// The fragment starts with the panel hidden, and this call also plays the hide animation
		// once.
		setAuthVisible(false);
	}



	@Override public void onItemClick(View itemView, Object item, int position) {
        String title = ((BaseRecTextBean) item).getTitle();
        // Matching by displayed title relies on the rows using these same string resources: zq
        // gives 0, a01 gives 1 and zv gives 2. An unmatched title keeps the previous type but
        // still opens the panel.
        if (getString(R.string.zq).equals(title)) {
            ComebackParams.getInstance().setHandleType(0);
        } else if (getString(R.string.a01).equals(title)) {
            ComebackParams.getInstance().setHandleType(1);
        } else if (getString(R.string.zv).equals(title)) {
            ComebackParams.getInstance().setHandleType(2);
        }
        setAuthVisible(true);
	}

	private DebouncedClickListener clickListener = new DebouncedClickListener() {
		@Override protected void onDebouncedClick(View v) {
			switch (v.getId()) {
                case R.id.a61: // 关闭授权面板
                    setAuthVisible(false);
                    break;

                case R.id.qx: // 提交鉴权
                    ((SmsVerifyPresenter) presenter).verifySmsCode(phoneNumber, et_auth_code.getText().toString());
                    break;

                case R.id.a3_: // 获取验证码
                    smsView.resume();
                    // Captured when the code is requested, so the later verify call uses the
                    // number the code was sent to.
                    phoneNumber = et_tel.getText().toString();
                    ((SmsVerifyPresenter) presenter).sendVerifySms(phoneNumber);
                    break;
			}
		}
	};

	@Override public void onVerified(boolean authorized) {
		// A failed check leaves the panel open with its inputs, so the user can retry.
		if (authorized) {
			setAuthVisible(false);
		}
	}

	public void handleBack() {
		// Back closes an open panel first; a second back finishes the activity.
		if (ly_auth.getVisibility() == View.VISIBLE) {
			setAuthVisible(false);
		} else {
			getActivity().finish();
		}
	}
}
