/*
 * Builds the rows of a recharge-history list entirely in code. The constructor fills the backing
 * list with one hard-coded map: the labels, a sample phone number, the amount "50" and the current
 * time. getView reads those map keys to set each row's texts and images. Each row is two
 * RelativeLayout lines stacked in a vertical LinearLayout. The first line holds the phone number,
 * a press-swapping image button and the success label and icon; the second holds the amount label,
 * the amount, the reversal label and the date.
 */
package com.solnevia.channelassistant_sdk.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnevia.channelassistant_sdk.logic.MyDrawableUtils;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayHistroyMoreAdapter extends BaseAdapter {
	Context context = null;
	/**
	 * Backing rows, one map per row. getView looks up okString, payString, noPayString, phone,
	 * money, date and the bitmaps by key, so a missing key gives empty text or no image.
	 */
	List<Map<String, Object>> list = null;
	/**
	 * These view fields are replaced on every getView call, so after a list pass they refer to the
	 * last row built, not to any particular position.
	 */
	TextView tPhoneString;
	String payString;
	String okString;
	String noString;
	String noPayString;

	Bitmap okBitmap;
	Bitmap noBitmap;

	ImageButton iPayRight;
	/**
	 * Images the pay button shows at rest and while pressed; the touch listener in getView swaps
	 * between them.
	 */
	Bitmap normalBitmap;
	Bitmap pressedBitmap;
	Drawable normalDrawable;
	Drawable pressedDrawable;

	TextView tOkString;
	TextView tNoPayString;
	TextView tDate;

	InputStream normalImageStream;
	InputStream pressedImageStream;
	InputStream okImageStream;
	InputStream noImageStream;
	Object titlePng;
	MyDrawableUtils myDrawable = new MyDrawableUtils();

	public PayHistroyMoreAdapter(Context context) throws IOException {
		this.context = context;
		// The sample row's date is the moment the adapter was created, in the device's default
		// time zone, formatted as year-month-day hour:minute:second.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = format.format(new Date());
		list = new ArrayList<Map<String, Object>>();
		normalDrawable = new BitmapDrawable(normalBitmap);
		pressedDrawable = new BitmapDrawable(pressedBitmap);
		okString = "充值成功";
		noString = "充值失败";
		payString = "充值金额:";
		noPayString = "未冲正";
		// One map stands for one row. The label strings are copied into every row map so getView
		// reads all of a row's texts from the same place.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("okString", okString);
		map.put("noString", noString);
		map.put("payString", payString);
		map.put("noPayString", noPayString);
		map.put("bOk", okBitmap);
		map.put("bNo", noBitmap);
		map.put("phone", "13000000000");
		map.put("money", "50");
		map.put("date", time);
		list.add(map);

	}

	@Override
	public int getCount() {
		// Row count follows the backing list size, which is one right after construction.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the row map, so a caller that wants the row data must
		// index list directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Ignores convertView and builds a fresh view tree on every call, so no recycled state carries
	 * across rows, at the cost of new allocations each time a row is shown. All paddings and sizes
	 * pass through MyDrawableUtils.px2dip with the context, except the date's text size.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 定义一个显示手机号的textview
		tPhoneString = new TextView(context);
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		tPhoneString.setPadding(MyDrawableUtils.px2dip(context, 20), MyDrawableUtils.px2dip(context, 30), 0, 0);
		// Id 1 lets iPayRight place itself to the right of the phone text within the same top
		// line.
		tPhoneString.setId(1);
		tPhoneString.setLayoutParams(layoutParams1);
		tPhoneString.setTextSize(MyDrawableUtils.px2dip(context, 36));
		tPhoneString.setTextColor(Color.parseColor("#666666"));
		tPhoneString.setText((String) list.get(position).get("phone"));

		// 定义一个显示充值成功的更多的ImageView
		iPayRight = new ImageButton(context);
		RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams10.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams10.addRule(RelativeLayout.CENTER_IN_PARENT);
		layoutParams10.addRule(RelativeLayout.RIGHT_OF, 1);
		iPayRight.setMaxHeight(MyDrawableUtils.px2dip(context, 170));
		iPayRight.setMaxWidth(MyDrawableUtils.px2dip(context, 170));
		iPayRight.setPadding(MyDrawableUtils.px2dip(context, 155), MyDrawableUtils.px2dip(context, 70), 0, 0);
		iPayRight.setBackgroundColor(Color.TRANSPARENT);
		iPayRight.setImageBitmap(normalBitmap);
		iPayRight.setLayoutParams(layoutParams10);
		iPayRight.setScaleType(ImageView.ScaleType.CENTER);
		// Forwards the event to EventTrace first, then shows the pressed image on ACTION_DOWN and
		// the normal one on ACTION_UP. Returning false leaves the event unconsumed, so the
		// button's own touch handling still runs.
		iPayRight.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				EventTrace.onTouchEvent(v, event);
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					((ImageView) v).setImageBitmap(pressedBitmap);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					((ImageView) v).setImageBitmap(normalBitmap);
				}
				return false;
			}
		});

		// 定义一个显示充值成功的TextView
		tOkString = new TextView(context);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Id 5 belongs to iOkString, so this label sits just left of the success icon in the top
		// line.
		layoutParams2.addRule(RelativeLayout.LEFT_OF, 5);
		tOkString.setPadding(0, MyDrawableUtils.px2dip(context, 38), MyDrawableUtils.px2dip(context, 6), 0);
		tOkString.setTextSize(MyDrawableUtils.px2dip(context, 24));
		tOkString.setTextColor(Color.parseColor("#666666"));
		tOkString.setText((String) list.get(position).get("okString"));
		tOkString.setLayoutParams(layoutParams2);

		// 定义一个显示充值成功的ImageView
		ImageView iOkString = new ImageView(context);
		RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// The success label's LEFT_OF 5 rule depends on this id; changing it breaks that
		// placement.
		iOkString.setId(5);
		iOkString.setPadding(0, MyDrawableUtils.px2dip(context, 60), MyDrawableUtils.px2dip(context, 20), 0);
		iOkString.setImageBitmap((Bitmap) list.get(position).get("bOk"));
		iOkString.setLayoutParams(layoutParams3);

		// 定义一个显示充值失败的TextView
		TextView tNoString = new TextView(context);
		RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tNoString.setPadding(0, MyDrawableUtils.px2dip(context, 38), MyDrawableUtils.px2dip(context, 6), 0);
		tNoString.setTextSize(MyDrawableUtils.px2dip(context, 24));
		tNoString.setTextColor(Color.parseColor("#666666"));
		tNoString.setLayoutParams(layoutParams4);
		tNoString.setText((String) list.get(position).get("noString"));

		// 定义一个显示充值失败的ImageView
		ImageView iNoString = new ImageView(context);
		RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		iNoString.setPadding(0, MyDrawableUtils.px2dip(context, 60), MyDrawableUtils.px2dip(context, 20), 0);
		iNoString.setLayoutParams(layoutParams5);
		iNoString.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		iNoString.setImageBitmap((Bitmap) list.get(position).get("bNo"));

		// 定义一个显示充值金额的TextView
		TextView payStriing = new TextView(context);
		RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams9.addRule(RelativeLayout.BELOW, 1);
		layoutParams9.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Id 6 anchors the amount value, which uses RIGHT_OF 6 to follow this label in the second
		// line.
		payStriing.setId(6);
		payStriing.setPadding(MyDrawableUtils.px2dip(context, 30), MyDrawableUtils.px2dip(context, 20), 0, MyDrawableUtils.px2dip(context, 20));
		payStriing.setLayoutParams(layoutParams9);
		payStriing.setTextSize(MyDrawableUtils.px2dip(context, 24));
		payStriing.setTextColor(Color.parseColor("#666666"));
		payStriing.setText((String) list.get(position).get("payString"));

		TextView tNum = new TextView(context);
		RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams8.addRule(RelativeLayout.BELOW, 1);
		layoutParams8.addRule(RelativeLayout.RIGHT_OF, 6);
		// Id 7 lets the reversal label place itself to the right of the amount in the second line.
		tNum.setId(7);
		tNum.setTextSize(MyDrawableUtils.px2dip(context, 24));
		tNum.setPadding(MyDrawableUtils.px2dip(context, 20), MyDrawableUtils.px2dip(context, 20), 0, MyDrawableUtils.px2dip(context, 20));
		tNum.setTextColor(Color.parseColor("#666666"));
		tNum.setLayoutParams(layoutParams8);
		tNum.setText((String) list.get(position).get("money"));
		// 定义一个显示未冲正的TextView
		tNoPayString = new TextView(context);
		RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams6.addRule(RelativeLayout.BELOW, 2);
		layoutParams6.addRule(RelativeLayout.ALIGN_BASELINE, 2);
		layoutParams6.addRule(RelativeLayout.RIGHT_OF, 7);
		tNoPayString.setTextSize(MyDrawableUtils.px2dip(context, 24));
		tNoPayString.setPadding(MyDrawableUtils.px2dip(context, 330), MyDrawableUtils.px2dip(context, 14), 0, 0);
		tNoPayString.setTextColor(Color.parseColor("#666666"));
		tNoPayString.setText((String) list.get(position).get("noPayString"));
		tNoPayString.setLayoutParams(layoutParams6);
		// 定义一个日期的textvew
		tDate = new TextView(context);
		RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams7.addRule(RelativeLayout.ALIGN_RIGHT, 5);
		layoutParams7.addRule(RelativeLayout.BELOW, 5);
		tDate.setPadding(0, MyDrawableUtils.px2dip(context, 14), MyDrawableUtils.px2dip(context, 20), 0);
		tDate.setTextColor(Color.parseColor("#666666"));
		// Unlike the other texts, this size is a raw 14 rather than a px2dip result.
		tDate.setTextSize(14);
		tDate.setText((String) list.get(position).get("date"));
		tDate.setLayoutParams(layoutParams7);
		// 把显示内容的视图添加到第一行
		RelativeLayout rlTop = new RelativeLayout(context);
		rlTop.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		rlTop.addView(tPhoneString);
		rlTop.addView(iPayRight);
		rlTop.addView(tOkString);
		rlTop.addView(iOkString);
		// 把显示内容添加到第二行
		RelativeLayout rlNext = new RelativeLayout(context);
		rlNext.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		rlNext.addView(payStriing);
		rlNext.addView(tNum);
		rlNext.addView(tNoPayString);
		rlNext.addView(tDate);
		// 把两行添加到线性布局中
		LinearLayout l_layout = new LinearLayout(context);
		l_layout.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		l_layout.setOrientation(LinearLayout.VERTICAL);
		l_layout.setFocusable(true);
		l_layout.addView(rlTop);
		l_layout.addView(rlNext);

		return l_layout;
	}

}
