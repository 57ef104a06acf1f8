/*
 * Builds one horizontal row showing a recharge record's number, amount, date and state text. The
 * constructor creates the four text views once, and updateView fills them from a RechargeInfo, so
 * the same row can be refilled with another record.
 */
package com.solnevia.channelassistant_sdk.item;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevia.channelassistant_sdk.bean.RechargeInfo;
import com.solnevia.channelassistant_sdk.logic.MyDrawableUtils;

public class LoadReChrgeItem extends LinearLayout{
	
	private Context context;
	private TextView tvPhone , tvSum , isReverseName , tvDate;
	public LoadReChrgeItem(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	private void initView() {
		
		// Weight 1 lets amount and date split the leftover width equally, and those two views share
		// one params object.
		LayoutParams normalParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams weightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
		
		tvPhone = new TextView(context);
		tvPhone.setLayoutParams(normalParams);
		// The 12dp left padding here and the 12dp right padding on the last view keep the text off
		// the row's edges.
		tvPhone.setPadding(MyDrawableUtils.dip2px(getContext(), 12), 0, 0, 0);
		tvPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		tvPhone.setTextColor(Color.parseColor("#666666"));

		tvSum = new TextView(context);
		tvSum.setLayoutParams(weightParams);
		tvSum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		tvSum.setTextColor(Color.parseColor("#666666"));
		tvSum.setGravity(Gravity.CENTER_HORIZONTAL);
		
		tvDate = new TextView(context);
		tvDate.setLayoutParams(weightParams);
		tvDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		tvDate.setTextColor(Color.parseColor("#666666"));
		tvDate.setGravity(Gravity.CENTER_HORIZONTAL);
		
		isReverseName = new TextView(context);
		isReverseName.setLayoutParams(normalParams);
		isReverseName.setPadding(0, 0, MyDrawableUtils.dip2px(getContext(), 12), 0);
		isReverseName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		isReverseName.setTextColor(Color.parseColor("#666666"));
		
		setOrientation(HORIZONTAL);
		addView(tvPhone);
		addView(tvSum);
		addView(tvDate);
		addView(isReverseName);
	}
	
	public void updateView(RechargeInfo info) {
		tvPhone.setText(info.getBeChargeNumber());
		// The amount is shown with the unit "元" appended after a space.
		tvSum.setText(info.getAmount() + " 元");
		String date = info.getCreateTime();
		// Keeps only the first ten characters of the creation time: a 19-character string is cut
		// to 10, a shorter one stays whole. getCreateTime must not return null here.
		if (date.length() >= 10) {
			date = date.substring(0, 10);
		}
		tvDate.setText(date);
		// The state follows "充值", so a state of "成功" reads "充值成功".
		isReverseName.setText("充值"+ info.getState());
	}

}
