/*
 * Shows one price option as a centered 18dp text cell, and updateView switches its text color and
 * background drawable between the selected and unselected styles.
 */
package com.solnevia.channelassistant_sdk.item;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevia.channelassistant_sdk.logic.MyDrawableUtils;

import app.resource.AppResources;

public class PriceGridItem extends LinearLayout {

	private Context context;
	private TextView tvItem;

	public PriceGridItem(Context context) {
		super(context);
		this.context = context;

		// Full width, 50dp high, with 10dp side margins and 5dp top and bottom
		// margins.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				MyDrawableUtils.dip2px(context, 50));
		params.setMargins(MyDrawableUtils.dip2px(context, 10),
				MyDrawableUtils.dip2px(context, 5),
				MyDrawableUtils.dip2px(context, 10),
				MyDrawableUtils.dip2px(context, 5));
		tvItem = new TextView(context);
		tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		tvItem.setGravity(Gravity.CENTER);
		
		// The margins sit on the child's params, so the text cell is inset inside this layout and
		// its 50dp height applies to the cell.
		addView(tvItem, params);
	}

	public void updateView(String item, Boolean isSelected) {
		tvItem.setText(item);
		
		// isSelected is a Boolean object, so a null argument throws when it is unboxed here.
		if (isSelected) {
			tvItem.setTextColor(Color.parseColor("#0085d0"));
			tvItem.setBackgroundResource(AppResources.Drawable2.tv_recharge_selecr);
		} else {
			tvItem.setTextColor(Color.parseColor("#a8a8a8"));
			tvItem.setBackgroundResource(AppResources.Drawable2.tv_recharge_);
		}
	}

}
