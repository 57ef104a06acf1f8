/*
 * Collects an IoT number, the last six SIM digits, a phone number and an SMS code, and drives
 * SmsLoginPresenter with them. Typing an 11-character phone number enables the SMS view; tapping
 * it calls checkMobile, and a successful showStatusWithTips calls resume on the SMS view and sends
 * the code. Submit validates all four fields, stores the IoT and phone numbers on iotInfo and
 * calls loginBySmsCode; a successful showStatus then opens IotChoosePkgActivity with iotInfo.
 * initViews must run before any click, because it creates iotInfo and attaches both listeners.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.main.view.SmsView;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotInfoBean;
import com.jalnovia.app.mvp.presenter.iotopen.SmsLoginPresenter;
import com.jalnovia.app.mvp.presenter.iotopen.StatusContract;

public class IotTelNumVerifyFragment extends MvpBaseFragment implements StatusContract.StatusView{
	
	@BindView(R.id.aem)
	EditText mIotNum;
	@BindView(R.id.aen)
	EditText mSimNum;
	@BindView(R.id.aeo)
	EditText mTelNum;
	@BindView(R.id.aep)
	EditText mVcode;
	@BindView(R.id.a3_)
	SmsView mSmsView;
	@BindView(R.id.aeq)
	Button mSubmitBtn;
	
	/**
	 * Created in initViews, filled only on a valid submit, then passed to the next activity on
	 * success.
	 */
	private IotInfoBean iotInfo;
    
    private TextWatcher telNumWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// SMS button is only enabled for an 11-digit phone number
			String tel = mTelNum.getText().toString();
			// Only length is checked, not digits: "1380013800" (10 characters) disables the SMS
			// view, and any 11 characters enable it.
			if(!TextUtils.isEmpty(tel)&&tel.length()==11){
				mSmsView.setEnabled(true);
			}else{
				mSmsView.setEnabled(false);
			}
		}
	};
    
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
		
		@Override
		protected void onDebouncedClick(View v) {
			switch (v.getId()) {
			case R.id.a3_://短信
				// Still checks for empty input here, in case the SMS view is clicked without going
				// through the watcher's length check.
				if(TextUtils.isEmpty(mTelNum.getText().toString())){
					ToastHelper.getInstance().showLong("请输入手机号码");
					return;
				}
				((SmsLoginPresenter)presenter).checkMobile(mTelNum.getText().toString());
				break;
			case R.id.aeq://提交
				String iotNum = mIotNum.getText().toString();
				String simNum = mSimNum.getText().toString();
				String telNum = mTelNum.getText().toString();
				String vCode = mVcode.getText().toString();
				if(TextUtils.isEmpty(iotNum)){
					ToastHelper.getInstance().showLong("请输入物联网号码");
					return;
				}
				// Exactly six characters are required: "12345" or "1234567" is rejected.
				if(TextUtils.isEmpty(simNum) || simNum.length()!=6 ){
					ToastHelper.getInstance().showLong("请输入SIM卡号后六位");
					return;
				}
				if(TextUtils.isEmpty(telNum)){
					ToastHelper.getInstance().showLong("请输入手机号码");
					return;
				}
				if(TextUtils.isEmpty(vCode)){
					ToastHelper.getInstance().showLong("请输入短信验证码");
					return;
				}
				// Set before the login call so that showStatus, which runs after the presenter's
				// reply, forwards these numbers.
				iotInfo.setSelectedNum(iotNum);
				iotInfo.setContractNum(telNum);
				((SmsLoginPresenter)presenter).loginBySmsCode(telNum,vCode,iotNum,simNum);
				break;
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.h8;
	}

	@Override
	public void showStatus(boolean success) {
		// On failure nothing happens here, so the user stays on this screen.
		if(success){
			IotChoosePkgActivity.start(getActivity(), iotInfo);
		}
	}

	@Override
	public void showStatusWithTips(boolean success, String tips) {
		if(success){
			mSmsView.resume();
			String phoneNum = mTelNum.getText().toString();
			((SmsLoginPresenter) presenter).sendSmsCode(phoneNum);
		}else{
			// Falls back to a fixed message when the presenter gives no tips.
			ToastHelper.getInstance().showLong(TextUtils.isEmpty(tips)?"号码跨区域办理校验失败":tips);
		}
	}

	@Override
	public void initViews() {
		iotInfo = new IotInfoBean();
		mSmsView.setOnClickListener(clickListener);
		mSubmitBtn.setOnClickListener(clickListener);
		mTelNum.addTextChangedListener(telNumWatcher);
	}

	@Override
	public ActivityPresenter createPresenter() {
		return newTelNumVerifyPresenter();
	}

	public SmsLoginPresenter newTelNumVerifyPresenter() {
		return new SmsLoginPresenter((AppActivity) getActivity(), this);
	}
	
}
