/*
 * Feeds an array of amount strings into PriceGridItem views and marks one position as selected.
 * getView reuses a recycled PriceGridItem when one is given and always calls updateView. It passes
 * true only for the position equal to the stored selection, so a recycled item never keeps a stale
 * highlight.
 */
package com.solnevia.channelassistant_sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solnevia.channelassistant_sdk.item.PriceGridItem;

/**
 * 金额选择适配器
 * 
 */
public class PriceGridViewAdapter extends BaseAdapter {
	private TextView tv;
	private int isSelect;
	private String[] data;
	private Context context;
	private Boolean isUpate = true;

	public PriceGridViewAdapter(Context context, String[] data, int select) {
		this.context = context;
		this.data = data;
		this.isSelect = select;
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewgroup) {
		PriceGridItem priceGridItem;
		if (convertView == null) {// if it's not recycled, initialize some
			priceGridItem = new PriceGridItem(context);
		} else {// otherwise re-use the converted view
			priceGridItem = ((PriceGridItem) convertView);
		}
		if (isSelect == position) {
			priceGridItem.updateView(data[position], true);
		} else {
			priceGridItem.updateView(data[position],false);
		}
		return priceGridItem;
	}

	// 设置item选中
	public void setSelect(int positon) {
		this.isSelect = positon;
	}

}
