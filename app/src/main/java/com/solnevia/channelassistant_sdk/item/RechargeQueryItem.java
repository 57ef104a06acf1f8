/*
 * Builds one row of a recharge query result: number, correct button, success or failure icon with
 * state text, amount, reverse name, time and a bottom divider. Views are placed against one
 * another by RelativeLayout rules that look siblings up through the fixed ids set with setId.
 * updateView stores the RechargeInfo and its state, which the button's click listener later reads.
 * When the checks pass, the QueryCallback passed to the constructor receives that record.
 */
package com.solnevia.channelassistant_sdk.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solnevia.channelassistant_sdk.bean.RechargeInfo;
import com.solnevia.channelassistant_sdk.logic.MyDrawableUtils;
import com.taltavik.agent.android.instrumentation.EventTrace;

import app.resource.AppResources;

public class RechargeQueryItem extends RelativeLayout {

	private Context context;
	private Bitmap OK, NO;
	private TextView tvPhone, tvSum, rechargeStata, tvDate, correctStata;
	private ImageView image;

	private View rulesView;
	/**
	 * info and state stay null until updateView runs; the click listener reads both.
	 */
	private RechargeInfo info;
	/**
	 * Receives the row's RechargeInfo when the correct button is clicked and the checks pass.
	 */
	private QueryCallback callback;
	private String state;
	
	public RechargeQueryItem(Context context, QueryCallback callback) {
		super(context);

		this.context = context;
		this.callback = callback;
		initView();
	}

	private void initView() {

		// 充值号码
		RelativeLayout.LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		leftParams.setMargins(MyDrawableUtils.dip2px(getContext(), 10),
				MyDrawableUtils.dip2px(getContext(), 12),
				MyDrawableUtils.dip2px(getContext(), 20),
				MyDrawableUtils.dip2px(getContext(), 10));
		tvPhone = new TextView(context);
		tvPhone.setLayoutParams(leftParams);
		tvPhone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		tvPhone.setTextColor(Color.parseColor("#666666"));
		// The RelativeLayout rules below find this view by this id, so it must be set before those
		// rules are built.
		tvPhone.setId(10001);
		tvPhone.setGravity(Gravity.CENTER_VERTICAL);

		// 冲正按键
		RelativeLayout.LayoutParams btnParams = new LayoutParams(
				MyDrawableUtils.dip2px(context, 50),
				MyDrawableUtils.dip2px(context, 25));
		// Places the button to the right of the number, sharing its bottom edge.
		btnParams.addRule(RelativeLayout.RIGHT_OF, tvPhone.getId());
		btnParams.addRule(RelativeLayout.ALIGN_BOTTOM, tvPhone.getId());
		Button btnCorrect = new Button(context);
		btnCorrect.setBackgroundResource(AppResources.StateDrawable.btn_correct_state);
		btnCorrect.setLayoutParams(btnParams);
		btnCorrect.setId(10002);
		// A click hands the row's current info to the callback unless the recharge failed or its
		// reverse name is "已冲正".
		// updateView must have run first, since info is null until then.
		btnCorrect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
					if (state == null || state.equals("失败")) {
						Toast.makeText(context, "充值失败无法发起冲正", Toast.LENGTH_SHORT).show();
					} else if (!info.getReverseName().equals("已冲正")) {
						callback.click(info);
					}
			}
		});

		// 充值状态
		RelativeLayout.LayoutParams rightTopParams = new LayoutParams(
				MyDrawableUtils.dip2px(context, 26),
				MyDrawableUtils.dip2px(context, 26));

		rightTopParams.addRule(ALIGN_BOTTOM, tvPhone.getId());
		// This pins the icon to the parent's right edge.
		rightTopParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
		// The -3dp bottom margin pushes the 26dp icon slightly below the number's bottom edge, and
		// the 10dp right margin insets it from the row's edge.
		rightTopParams.setMargins(0, 0, MyDrawableUtils.dip2px(context, 10),
				MyDrawableUtils.dip2px(context, -3));

		image = new ImageView(context);
		image.setLayoutParams(rightTopParams);
		image.setId(10003);

		// 充值状态
		RelativeLayout.LayoutParams rightTopTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rightTopTextParams.addRule(ALIGN_BOTTOM, tvPhone.getId());
		// Puts the state text just left of the icon, 6dp of margin plus 3dp of padding away from
		// it.
		rightTopTextParams.addRule(LEFT_OF, image.getId());
		rightTopTextParams.setMargins(0, 0, MyDrawableUtils.dip2px(getContext(), 6), 0);
		rechargeStata = new TextView(context);
		rechargeStata
				.setLayoutParams(rightTopTextParams);
		rechargeStata.setPadding(0, 0, MyDrawableUtils.dip2px(getContext(), 3), 0);
		rechargeStata.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		rechargeStata.setTextColor(Color.parseColor("#666666"));
		rechargeStata.setId(10004);

		// 充值金额
		RelativeLayout.LayoutParams leftLabelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		leftLabelParams.setMargins(0, 0, 0, MyDrawableUtils.dip2px(context, 10));
		leftLabelParams.addRule(RelativeLayout.ALIGN_LEFT, tvPhone.getId());
		leftLabelParams.addRule(RelativeLayout.BELOW, tvPhone.getId());
		tvSum = new TextView(context);
		tvSum.setLayoutParams(leftLabelParams);
		tvSum.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		tvSum.setTextColor(Color.parseColor("#666666"));
		tvSum.setId(20001);

		// 冲正状态
		RelativeLayout.LayoutParams leftLabelParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		leftLabelParams2.setMargins(0, MyDrawableUtils.dip2px(context, 10), 0,
				0);
		// Vertical position comes from both BELOW the button and ALIGN_BOTTOM with the amount, and
		// ALIGN_LEFT lines it up with the button's left edge.
		leftLabelParams2.addRule(RelativeLayout.BELOW, btnCorrect.getId());
		leftLabelParams2.addRule(RelativeLayout.ALIGN_BOTTOM, tvSum.getId());
		leftLabelParams2.addRule(RelativeLayout.ALIGN_LEFT, btnCorrect.getId());
		correctStata = new TextView(context);
		correctStata.setLayoutParams(leftLabelParams2);
		correctStata.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		correctStata.setTextColor(Color.parseColor("#666666"));
		correctStata.setId(20002);

		// 充值时间
		RelativeLayout.LayoutParams leftLabelParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Puts the time under the icon and right-aligned with it, so it ends at the same 10dp
		// inset from the right.
		leftLabelParams3.addRule(RelativeLayout.BELOW, image.getId());
		leftLabelParams3.addRule(RelativeLayout.ALIGN_RIGHT, image.getId());
		leftLabelParams3.setMargins(0, MyDrawableUtils.dip2px(context, 10), 0,
				0);
		tvDate = new TextView(context);
		tvDate.setLayoutParams(leftLabelParams3);
		tvDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		tvDate.setTextColor(Color.parseColor("#666666"));
		tvDate.setGravity(Gravity.CENTER_HORIZONTAL);
		correctStata.setId(20003);

		// 分割线
		LayoutParams params4 = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
		params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params4.setMargins(MyDrawableUtils.dip2px(context, 10), 0, 0, 0);
		rulesView = new View(context);
		rulesView.setLayoutParams(params4);
		rulesView.setBackgroundColor(Color.parseColor("#e0e0e0"));
		// Add order only decides drawing order; positions come from the rules, which refer to ids
		// of views added to this same layout.
		addView(tvPhone);
		addView(btnCorrect);
		addView(image);
		addView(rechargeStata);
		addView(tvSum);
		addView(correctStata);
		addView(tvDate);
		addView(rulesView);

	}

	public interface QueryCallback {
		public void click(RechargeInfo info);
	}

	/**
	 * isLast hides the divider so the final row shows no line under it; a null isLast throws when
	 * unboxed.
	 */
	public void updateView(RechargeInfo info, Boolean isLast) {
		this.info = info;
		tvPhone.setText(info.getBeChargeNumber());
		tvSum.setText("充值金额：" + info.getAmount());

		state = info.getState();
		// Only the exact string "成功" gets the success icon, and any other state, including "失败",
		// gets the failure icon. A null state throws here.
		if (state.equals("成功")) {
			image.setBackgroundResource(AppResources.Drawable2.recharge_success);
		} else {
			image.setBackgroundResource(AppResources.Drawable2.recharge_fail);
		}
		rechargeStata.setText("充值" + state);

		String date = info.getCreateTime();
		// A time longer than 16 characters loses its last three, so a 19-character string keeps
		// its first 16, while 16 or fewer stay whole.
		if (date.length() > 16) {
			date = date.substring(0, date.length() - 3);
		}
		correctStata.setText(info.getReverseName());
		tvDate.setText(date);

		if (isLast) {
			rulesView.setVisibility(View.GONE);
		} else {
			rulesView.setVisibility(View.VISIBLE);
		}
	}
}
