/*
 * Shows one discount plan and takes it through a verification code, a fee check, an optional
 * payment and the order commit. initViews loads the plan from the intent and shows its detail
 * page. The transact button opens a popup where the user requests an SMS code and confirms it,
 * which calls CheckFeePresenter.checkFee. showCheckFee stores the order in preferences and then
 * either pays first or commits at once. Errors go to ChooseDiscountResultActivity.
 */
package com.jalnovia.app.mvp.module.selfphone.discount;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.base.webview.WebH5Fragment;
import app.framework.main.view.PopupHelper;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.image.AppImageLoader;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.PayCallbackParams;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneCheckFeeRspBean;
import com.jalnovia.app.mvp.module.pay.PaymentManager;
import com.jalnovia.app.mvp.presenter.selfphone.plan.CheckFeeContract;
import com.jalnovia.app.mvp.presenter.selfphone.plan.CheckFeePresenter;
import com.jalnovia.app.mvp.util.CommonParam;

public class TransactionDiscountFragment extends MvpBaseFragment
         implements CheckFeeContract.CheckFeeView {
	@BindView(R.id.al_) RelativeLayout detail_layout;
	@BindView(R.id.ald) TextView prdname_tv;
	@BindView(R.id.alc) ImageView prdpic_iv;
	@BindView(R.id.alf) Button transact_btn;
	private String imei;
	private String tel;
	private String planId;
	private String fee;
	private String orderSeq;
	private String mciOrderId;

	/**
	 * Enabling resets the label to a57. Disabling leaves the text as it is, because
	 * updateSendCountdown overwrites it during the countdown.
	 */
	private void setSendCodeEnabled(boolean enabled) {
		if (enabled) {
			sendCodeView.setText(getString(R.string.a57));
			sendCodeView.setEnabled(true);
		} else sendCodeView.setEnabled(false);
	}

	/**
	 * codeInput, sendCodeView and confirmButton are null until the initializer in showCodePopup
	 * runs, so updateSendCountdown and onSmsRequestDone need the popup to have been shown first.
	 * Each new popup replaces these references.
	 */
	private EditText codeInput;
	private TextView sendCodeView;
	private Button confirmButton;

	private void showCodePopup() {
		PopupHelper popupHelper = new PopupHelper(getActivity());
		popupHelper.setAnchorView(detail_layout)
				.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
				.setWidth(WindowManager.LayoutParams.MATCH_PARENT)
				.setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
				.setLayoutRes(R.layout.tk)
				.setInitializer(new PopupHelper.PopupInitializer() {

					@Override
					public void initView(View contentView, PopupWindow window) {
						TextView telView = (TextView) contentView.findViewById(R.id.bhs);
						codeInput = (EditText) contentView.findViewById(R.id.bhu);
						sendCodeView = (TextView) contentView.findViewById(R.id.bhv);
						confirmButton = (Button) contentView.findViewById(R.id.bhw);
						telView.setText(tel);
						codeInput.setText("");
						// The confirm button starts disabled and only onSmsRequestDone enables it,
						// so a code can be confirmed only after an SMS request has completed.
						confirmButton.setEnabled(false);

						sendCodeView.setOnClickListener(v -> {
                            setSendCodeEnabled(false);
                            ((CheckFeePresenter) presenter).sendSmsCode(tel);
                        });
						confirmButton.setOnClickListener(v -> {
                            if (validateCode()) {
                                ((CheckFeePresenter) presenter).checkFee(imei, tel, planId);
                                // The popup closes only after validateCode passes; a rejected code
                                // keeps it open and shows a toast.
                                window.dismiss();
                            }
                        });
					}
				}).setDismissCallback(new PopupHelper.DismissCallback() {
					@Override
					public void onDismiss2() {
					}
				});

		popupHelper.showAtBottom();
	}

	private boolean validateCode(){
		boolean validateFlag = false;
		// An empty code shows the field's hint as the toast. Otherwise CommonParam.isCommonParam
		// must accept the text, or the a5f message is shown.
		if(TextUtils.isEmpty(codeInput.getText().toString())){
			ToastHelper.getInstance().showShort(codeInput.getHint().toString());
		}else if(!CommonParam.isCommonParam(codeInput.getText().toString())){
			ToastHelper.getInstance().showShort(getString(R.string.a5f));
		}else{
			validateFlag = true;
		}
		return validateFlag;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.iu;
	}

	final void onTransactClick(View v) {
		showCodePopup();
	}

	@Override
	public void showCheckFee(SelfPhoneCheckFeeRspBean bean) {
		if (bean != null) {
			fee = bean.getFee();
			orderSeq = bean.getOrderseq();
			mciOrderId = bean.getMciOrderId();

			// These entries, together with the product name stored in initViews, share the
			// KEY_SP_ZDJ_PREPAY_INFO group that ChooseDiscountResultFragment removes when
			// returning to the list.
			PreferenceStore.getInstance().put("KEY_SP_ZDJ_PREPAY_INFO" ,"KEY_SP_ZDJ_PREPAY_TEL", tel);
			PreferenceStore.getInstance().put("KEY_SP_ZDJ_PREPAY_INFO" ,"KEY_SP_ZDJ_CRM_ORDER_ID", orderSeq);
			PreferenceStore.getInstance().put("KEY_SP_ZDJ_PREPAY_INFO" ,"KEY_SP_ZDJ_PREPAY_FEE", fee);

			// a positive fee has to be paid before the order is committed
			if (Integer.parseInt(bean.getFee()) > 0) {
				// The fee must parse as an integer. A fee of "0" commits at once. A fee of "300"
				// opens checkout and commits only if the payment callback reports success; a
				// failed payment makes no further call here.
				PaymentManager.getInstance().startCheckout(getActivity(),
						new PayCallbackParams(mciOrderId, fee, "e"),
						(isSucc, resultCode, resultMsg) -> {
							if (isSucc) ((CheckFeePresenter) presenter).commitPrepayOrder(tel, orderSeq, fee, mciOrderId);
						});
			} else ((CheckFeePresenter) presenter).commitPrepayOrder(tel, orderSeq, fee, mciOrderId);
		}
	}

	@Override
	public void showCheckFeeError(String retCode, String retMsg) {
		ChooseDiscountResultActivity.start(getActivity(), retCode, retMsg);
	}
	
	@Override
	public void updateSendCountdown(boolean sending, int remainTime) {
		// When sending is true, the send label and button are restored. Otherwise the label shows
		// remainTime followed by the a5d text, for example 30 and then that string.
		if (sending) setSendCodeEnabled(true);
		else sendCodeView.setText(remainTime + getString(R.string.a5d));
	}

	@Override
	public void initViews() {
		Intent intent = getActivity().getIntent();
		tel = intent.getStringExtra("tel");
		imei = intent.getStringExtra("imei");
		planId = intent.getStringExtra("planid");
		String prdName = intent.getStringExtra("prdname");
		String picUrl = intent.getStringExtra("picurl");

		// The picture URL is the plan's remark as passed on by ChooseDiscountFragment, and the
		// corner radius is 50 dp converted to pixels.
		AppImageLoader.getInstance().displayImageWithRadius(
				picUrl, prdpic_iv, R.drawable.nm, ScreenUtils.dpToPx2(getActivity(), 50f));

		prdname_tv.setText(prdName);
		PreferenceStore.getInstance().put("KEY_SP_ZDJ_PREPAY_INFO" ,"KEY_SP_ZDJ_PREPAY_PRDNAME", prdName);

		transact_btn.setOnClickListener(v -> onTransactClick(v));

		// Loads the plan detail page for planId as a web fragment into the R.id.ale container of
		// this layout.
		WebH5Fragment.showInFragmentWithListener(this, ApiUrls.planDetailUrl(planId), R.id.ale, null, false);
	}

	@Override
	public ActivityPresenter createPresenter() {
		return createCheckFeePresenter();
	}

	public CheckFeePresenter createCheckFeePresenter() {
		return new CheckFeePresenter((AppActivity) getActivity(), this);
	}

	@Override
	public void onSmsRequestDone() {
		confirmButton.setEnabled(true);
	}
}
