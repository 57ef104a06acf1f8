/*
 * Collects the service password, entered twice, and the SIM card's 20-digit number for a
 * number-opening order, then verifies the password and moves on to face recognition. initViews
 * loads the NumberBean from NumberOrderManager and fills the header views. Watchers on all three
 * inputs call updateSubmitEnabled, which depends on the numberValid flag kept by
 * CardNumberWatcher. The card number can be typed, scanned from a barcode (request 8001), or
 * photographed and recognized by OcrPresenter (request 8002), which answers in showIccids. On
 * next, the password is checked against the brand's length rule and ServiceCaller.verify runs. On
 * success, the password and card number are saved back before face recognition starts.
 */
package com.jalnovia.app.mvp.module.opencard.number;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.StoragePaths;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.codescan.MipcaActivityCapture;
import com.app.jaf.util.CardNumberUtil;
import com.app.jaf.util.FileUtils2;
import com.app.jaf.util.ImageUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.base.TextChangedWatcher;
import com.jalnovia.app.mvp.module.opencard.OpenCardActivity;
import com.jalnovia.app.mvp.module.opencard.gotone.GotoneTakePhotoActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameFaceRecognitionActivity;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameStore;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;
import com.jalnovia.app.mvp.presenter.gotone.IccidContract;
import com.jalnovia.app.mvp.presenter.gotone.OcrPresenter;
import com.jalnovia.app.mvp.util.ServiceCaller;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;

public class NumberPasswordFragment extends MvpBaseFragment<OcrPresenter>
		implements IccidContract.IccidView, View.OnClickListener
{
	@BindView(R.id.a5a) TextView		tv_tel;
	@BindView(R.id.ah1) TextView		tv_package;
	@BindView(R.id.j4) EditText			et_password;
	@BindView(R.id.agr) EditText		et_password_2;
	@BindView(R.id.ah2) EditText		et_sim;
	@BindView(R.id.acl) ImageView		iv_photo;
	@BindView(R.id.ah3) Button			bt_next;
	@BindView(R.id.agz) RelativeLayout	ly_pay_success;
	
	/**
	 * Set to true only when CardNumberWatcher has seen at least 20 digits.
	 */
	private boolean numberValid = false;
	/**
	 * Loaded in initViews, and read by getPasswordRuleType, onClick and onActivityResult, so none
	 * of those may run before initViews.
	 */
	private NumberBean openCardInfo;
	
	/**
	 * The non-empty check on the card text is already covered by numberValid, because 20 digits
	 * imply a non-empty field. Password lengths are only checked on click.
	 */
	private void updateSubmitEnabled()
	{
		String password_1 = et_password.getText().toString();
		String password_2 = et_password_2.getText().toString();
		String ccid = et_sim.getText().toString();
		
		boolean enable = true;
		enable = enable && !TextUtils.isEmpty(password_1);
		enable = enable && !TextUtils.isEmpty(password_2);
		enable = enable && !TextUtils.isEmpty(ccid);
		enable = enable && numberValid;
		bt_next.setEnabled(enable);
	}
	
	private void setupSimInput()
	{
		CardNumberWatcher watcher;
		watcher = new CardNumberWatcher();
		
		// setRawInputType brings up a numeric keyboard without changing the field's key listener.
		et_sim.setRawInputType(InputType.TYPE_CLASS_NUMBER);
		et_sim.addTextChangedListener(watcher);
		// Both click and long click put the cursor at the end. This matches the watcher, which
		// always puts the cursor after its reformatted text. The long press returns true, so the
		// event counts as consumed.
		et_sim.setOnClickListener(this::moveSimCursorToEnd);
		et_sim.setOnLongClickListener(v ->
		{
			moveSimCursorToEnd(v);
			return true;
		});
	}
	
	final void moveSimCursorToEnd(View view) {et_sim.setSelection(et_sim.getText().toString().length());}
	
	private int getPasswordRuleType()
	{
        /*
            密码长度类型:
            0:未设置品牌,6/8位
            1:BrandSzx,8位
            2:其他品牌,6位
        */
		String brand = openCardInfo.getBrand();
		// TextUtils.isEmpty also treats a null brand as empty, so a null brand gives rule 0.
		return TextUtils.isEmpty(brand) ? 0 : "BrandSzx".equals(brand) ? 1 : 2;
	}
	
	@Override protected int getLayoutId() {return R.layout.ht;}
	
	/**
	 * The recognizer is expected to return exactly four chunks of five digits, which are joined
	 * into 20. If a chunk is short, the digits gathered so far are written and the method stops.
	 * For example, chunks of 5, 5, 3 and 5 digits put the first ten digits in the field and show
	 * the "incomplete" toast. Writing to et_sim runs CardNumberWatcher, which reformats the text
	 * and updates numberValid.
	 */
	@Override public void showIccids(List<String> list)
	{
		if (list.size() == 4)
		{
			StringBuffer simBuffer = new StringBuffer();
			for (int i = 0; i < list.size(); i++)
			{
				String s = list.get(i);
				if (s.length() == 5)
				{
					if (i == 3)
					{
						simBuffer.append(s);
						et_sim.setText(simBuffer.toString());
						ToastHelper.getInstance().showLong("识别的号码可能存在有误，使用前请核认！");
					}
					else
						simBuffer.append(s);
				}
				else
				{
					ToastHelper.getInstance().showLong("识别号码不全，请手动输入或换扫描识别。");
					et_sim.setText(simBuffer.toString());
					return;
				}
			}
		}
		else
		{
			ToastHelper.getInstance().showLong("识别号码不全，请手动输入或换扫描识别。");
		}
	}
	
	@Override public void initViews()
	{
		openCardInfo = NumberOrderManager.getInstance().loadNumberBean();
		// The pay-success layout shows only when the total price is above 0, and either the order
		// is not from H5 or it is from H5 and needs payment. Otherwise it is GONE.
		ly_pay_success.setVisibility(
				(!openCardInfo.isFromH5() && openCardInfo.getTotalPrice() > 0) ||
				(openCardInfo.isFromH5() && openCardInfo.isNeedPay() && openCardInfo.getTotalPrice() > 0) ?
				View.VISIBLE : View.GONE);
		tv_tel.setText(openCardInfo.getTel());
		tv_package.setText(openCardInfo.getPkgName());
		
		bt_next.setOnClickListener(this);
		iv_photo.setOnClickListener(this);
		et_password.addTextChangedListener(new TextChangedWatcher(text -> updateSubmitEnabled()));
		et_password_2.addTextChangedListener(new TextChangedWatcher(text -> updateSubmitEnabled()));
		setupSimInput();
		
		bt_next.setText(openCardInfo.isFromH5() ? getString(R.string.bb) : "人脸识别");
		// The button starts disabled; only updateSubmitEnabled turns it on.
		bt_next.setEnabled(false);
		
		// The hint also serves as the error toast in onClick, so each hint must stay in step with
		// its length rule.
		if(getPasswordRuleType() == 0)
			et_password.setHint("请输入6或8位数字的服务密码");
		else if(getPasswordRuleType() == 1)
			et_password.setHint("请输入8位数字的服务密码");
		else if(getPasswordRuleType() == 2)
			et_password.setHint("请输入6位数字的服务密码");
	}
	
	@Override public OcrPresenter createPresenter() {return new OcrPresenter((AppActivity) getActivity(), this);}
	
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A barcode scan returns the number in the "result" extra. Setting it runs the watcher,
		// which rejects invalid input and sets numberValid.
		if (resultCode == Activity.RESULT_OK && requestCode == 8001)
		{
			Bundle bundle = data.getExtras();
			String result = bundle.getString("result");
			et_sim.setText(result);
		}
		
		if (resultCode == Activity.RESULT_OK && requestCode == 8002)
		{
			// The cropped photo stored at StoragePaths.corpImageUri is read into a string and sent
			// with the phone number for recognition. The chunks come back through showIccids.
			final String path = ImageUtils.readFileToString(FileUtils2.getPathFromUri(getActivity(), StoragePaths.corpImageUri));
			presenter.recognizeIccid(path, openCardInfo.getTel());
		}
	}
	
	@Override public void onClick(View v)
	{
		EventTrace.onClickEvent(v);
		switch (v.getId())
		{
			// Next button. Only the length is checked here, not whether the characters are digits.
			case R.id.ah3:
				final String password_1 = et_password.getText().toString();
				String password_2 = et_password_2.getText().toString();
				
				boolean error = false;
				
				//按品牌对应的规则校验服务密码长度
				if(getPasswordRuleType() == 0)
				{
					// Rule 0 accepts 6 or 8 characters. A 7-character entry fails and the hint is
					// shown as the toast.
					if(TextUtils.isEmpty(password_1) || (password_1.length() != 8 && password_1.length() != 6))
					{
						error = true;
						ToastHelper.getInstance().showLong(et_password.getHint().toString());
					}
				}
				else if(getPasswordRuleType() == 1)
				{
					if(TextUtils.isEmpty(password_1) || password_1.length() != 8)
					{
						error = true;
						ToastHelper.getInstance().showLong(et_password.getHint().toString());
					}
				}
				else if(getPasswordRuleType() == 2)
				{
					if(TextUtils.isEmpty(password_1) || password_1.length() != 6)
					{
						error = true;
						ToastHelper.getInstance().showLong(et_password.getHint().toString());
					}
				}
					
				// The length is checked before the match, so a short password reports the length
				// error even when both entries agree.
				if (error) break;
				if (!password_1.equals(password_2))
				{
					ToastHelper.getInstance().showLong("两次输入的密码不一致，请重新输入");
					break;
				}
				
				// If verification fails, nothing changes. On success, the card number is saved
				// without spaces, so "12345 67890 12345 67890" is stored as 20 digits, and the
				// bean is persisted before face recognition. Only non-H5 orders set
				// OpenCardActivity as the class to return to.
				ServiceCaller.verify((AppActivity) getActivity(), password_1,
						result -> {
							if (!result) return;
							openCardInfo.setPassword(password_1);
							openCardInfo.setSim(et_sim.getText().toString().trim().replaceAll(" ", ""));
							NumberOrderManager.getInstance().saveNumberBean(openCardInfo);
							
							if(openCardInfo.isFromH5())
							{
								RealNameFaceRecognitionActivity.start(getActivity());
								return;
							}
							
							RealNameStore.getInstance().setReturnClass(OpenCardActivity.class);
							RealNameFaceRecognitionActivity.start(getActivity());
						});
				
				break;
			// Photo button. In the dialog, result -1 (left button) starts photo capture for
			// request 8002, but only when the gotone OCR switch equals 1. Result 0 starts the
			// barcode scan for request 8001.
			case R.id.acl:
				getDialogManager()
						.setTitle("识别卡号")
						.setMessage("请选择以下一种方式进行卡号识别")
						.setLeftButton("拍照读卡号")
						.setSecondButtonText("扫描卡上条码")
						.setOnResult(result -> {
							getDialogManager().dismiss();
							
							if (result == -1)
							{
								if (SwitchPresenter.getSwitchConfig().getSwitch4app_gotone_ocr() == 1)
									GotoneTakePhotoActivity.startForResult(this, 8002);
								else
									ToastHelper.getInstance().showLong("此功能未向您开放");
							}
							else if (result == 0)
								MipcaActivityCapture.start(getActivity(), this, 8001);
						}).show();
				break;
		}
	}
	
	/**
	 * Reformats the card number in place. setText inside onTextChanged fires this watcher again.
	 * On that nested call the text equals lastText, so it returns at once instead of recursing.
	 */
	private class CardNumberWatcher implements TextWatcher
	{
		private String lastText = "";
		
		@Override public void beforeTextChanged(CharSequence s, int start, int before, int count) {}
		
		@Override public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			if (lastText.equals(s.toString())) return;
			String text = s.toString().replaceAll(" ", "");
			
			//非法卡号时恢复为上一次的内容
			if (!TextUtils.isEmpty(text) &&
				!CardNumberUtil.isValidCardNumber(text))
			{
				et_sim.setText(lastText);
				et_sim.setSelection(lastText.length());
				return;
			}
			
			// Digits beyond 20 are cut off. Typing a 21st digit keeps the first 20 and sets
			// numberValid to true.
			if (text.length() >= 20)
			{
				text = text.subSequence(0, 20).toString();
				numberValid = true;
			}
			else
				numberValid = false;
			
			// Validity is decided from the stripped digits, so inserting the spaces afterwards
			// does not change the result.
			updateSubmitEnabled();
			
			//每5位之间插入一个空格
			String textResult = "";
			// A space goes before the digits at positions 5, 10 and 15. For example,
			// "12345678901234567890" becomes "12345 67890 12345 67890".
			for (int i = 0; i < text.length(); i++)
			{
				String cur = String.valueOf(text.charAt(i));
				if (i == 5 || i == 10 || i == 15)
					cur = " " + cur;
				textResult += cur;
			}
			
			lastText = textResult;
			et_sim.setText(textResult);
			et_sim.setSelection(textResult.length());
		}
		
		@Override public void afterTextChanged(Editable s)
		{
		}
	}
}
