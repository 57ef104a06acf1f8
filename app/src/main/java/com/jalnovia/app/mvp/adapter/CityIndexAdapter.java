/*
 * Shows cities in a list grouped under sticky letter headers and marks one city as selected. The
 * framework base class holds the items given to setItems. The cities field keeps the same list so
 * that letter lookups can index it directly. The header id and the header text both come from the
 * first character of a city's sort letters, so neighbouring cities with the same letter share one
 * header. selectedPosition is set from outside, and bindCityHolder draws a tick icon for that row.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.recyclerview.irecyclerview.HeaderAdapter;
import com.app.jaf.recyclerview.irecyclerview.RecyclerViewCallbacks;
import com.app.jaf.recyclerview.irecyclerview.widget.StickyHeader;
import com.app.jaf.recyclerview.irecyclerview.widget.StickyHeaderAdapter;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.Ng3City;

import java.util.Collection;
import java.util.List;

public class CityIndexAdapter extends RecyclerViewCallbacks implements
		HeaderAdapter<RecyclerView.ViewHolder>, StickyHeaderAdapter {

	/**
	 * Position that shows the a08 icon; every other row shows a07. The value -1 marks no row.
	 */
	private int selectedPosition = -1;
	private Context context;
	private List<Ng3City> cities;

	public class CityViewHolder extends BaseViewHolder {
		public CityViewHolder(View itemView) {
			super(itemView, CityIndexAdapter.this.context);
			letterText = (TextView) itemView.findViewById(R.id.qo);
		}

		public TextView letterText;
	}

	public CityIndexAdapter(Context context, List<Ng3City> cities) {
		this.cities = cities;
		this.context = context;
		// The list goes to the framework as a raw Collection, so the base class and this class
		// read the same list.
		setItems((Collection) cities);
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Returns the first index whose sort letters, upper-cased, begin with the given letter, or -1
	 * when none does. For the cities Beijing "b" and Chengdu "c", the letter 'C' gives 1.
	 */
	public int getPositionForLetter(char letter) {
		int result = -1;
		for (int i = 0; i < getItemCount(); i++) {
			if (cities.get(i).getSortLetters().toUpperCase().charAt(0) == letter) {
				result = i;
				break;
			}
		}
		return result;
	}

	@Override
	public long getHeaderId(int position) {
		// The char widens to a long, so 'a' and 'A' give different header ids; unlike
		// getPositionForLetter, nothing is upper-cased here.
		return ((Ng3City) getItem(position)).getSortLetters().charAt(0);
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.qk, parent, false);
		// RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
		// the inflated header view.
		return new RecyclerView.ViewHolder(view) {
		};
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createCityHolder(parent, viewType);
	}

	public CityViewHolder createCityHolder(ViewGroup parent, int viewType) {
		CityViewHolder holder;
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.op, parent, false);
		holder = new CityViewHolder(v);
		initHolder(holder);
		return holder;
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
		((TextView) holder.itemView).setText(String.valueOf(((Ng3City) getItem(
				position)).getSortLetters().charAt(0)));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindCityHolder((CityViewHolder) holder, position);
	}

	public void bindCityHolder(CityViewHolder holder, int position) {
		TextView textView = (TextView) holder.getView(R.id.qo);
		textView.setText(((Ng3City) getItem(position)).getCityName());
		// Stores the bound position on the holder under the city text id.
		holder.setTag(R.id.qo, Integer.valueOf(position));
		// 选中项显示勾选图标
		if (selectedPosition == position) {
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.a08, 0);
		} else {
			textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.a07, 0);
		}
	}

	public void setCities(List<Ng3City> cities) {
		this.cities = cities;
		setItems((Collection) cities);
	}

	@Override
	public StickyHeader getHeader(int position) {
		// Each item is cast to StickyHeader, so every item in the list must implement it.
		return (StickyHeader) super.getItem(position);
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

}
