package com.jalnovia.cm10085.nfc;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import util.DrawableFactory;

/**
 * Reads activity.devices directly, so every change to that list needs notifyDataSetChanged before
 * the list redraws.
 */
public final class BluetoothActivity$2 extends BaseAdapter {

	final BluetoothActivity activity;

	public BluetoothActivity$2(BluetoothActivity activity) {
		this.activity = activity;
	}

	/** 获取列表项 */
	private String getDevice(final int position) {
		return activity.devices.get(position);
	}

	/** 返回列表数据总数 */
	@Override
	public final int getCount() {
		return activity.devices.size();
	}

	/** 返回列表项 */
	@Override
	public final Object getItem(final int position) {
		return getDevice(position);
	}

	/** 返回列表项ID */
	@Override
	public final long getItemId(final int position) {
		// Position is used as the ID, so IDs do not stay with a device after the list is cleared.
		return position;
	}

	/** 创建列表项显示 */
	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		// Recycled views are TextViews made below. Styling is set once and only the text is reset.
		TextView label = (TextView) convertView;
		if (label == null) {
			label = new TextView(activity);
			label.setTextSize(16);
			label.setGravity(Gravity.CENTER_VERTICAL);
			label.setHeight(DrawableFactory.dpToPx(50, activity));
			label.setTextColor(0xffffffff);
		}
		label.setText(getDevice(position));
		return label;
	}
}
