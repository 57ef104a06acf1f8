/*
 * Shows broadband packages as rows, each with a name, images, a price and a description that folds
 * open, and lets the user pick at most one package. Two flags on each PackageItem hold the state:
 * isSelected drives the open description and the icon, and isEnabled drives the checkbox. bindItem
 * redraws both from these flags and attaches two click handlers that change them. Picking a row
 * also records selectedPosition and tells the select and check listeners when they are set.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.PackageItem;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;

/**
 * 宽带新装
 */

public class BroadbandOpenAdapter extends HeaderFooterAdapter<PackageItem> {

	public BroadbandOpenAdapter(Context context, List<PackageItem> items) {
		super(context, items);
	}

	/**
	 * Adapter position of the picked package, or -1 when no package is picked; the row click
	 * handler sets it and clears it.
	 */
	private int selectedPosition = -1;
	private OnCheckChangeListener checkListener = null;
	private OnSelectListener selectListener = null;

	@Override
	protected int getItemType(int position, PackageItem item) {
		return R.layout.oh;
	}

	@Override
	protected void bindItem(final BaseViewHolder holder, final PackageItem item, final int position) {
		holder.setText(R.id.b2k, item.getName());
		holder.setImageResource(R.id.b2j, item.getIndex());
		holder.setText(R.id.b2l, item.getSubName());
		holder.setText(R.id.b2n, item.getPrice());
		// An open item shows the r7 image in place of its own icon, the same swap the detail
		// toggle below makes.
		holder.setImageResource(R.id.b2p, item.isSelected() ? R.drawable.r7 : item.getIconRes());

		final TextView descriptionText = (TextView) holder.getView(R.id.b2q);
		descriptionText.setText(item.getDescription());

		final CheckBox box = (CheckBox) holder.getView(R.id.b2i);
		// The box does not react to touches itself, so only the row handler below changes it, and
		// that handler keeps isEnabled in step.
		box.setClickable(false);
		TextView detailText = (TextView) holder.getView(R.id.b2o);
		detailText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EventTrace.onClickEvent(view);
				// isShown serves as the current open state, and the flag is written back to the
				// item so that a later rebind restores the same state.
				if (!descriptionText.isShown()) {
					descriptionText.setVisibility(View.VISIBLE);
					item.setSelected(true);
					holder.setImageResource(R.id.b2p, R.drawable.r7);
				} else {
					holder.setImageResource(R.id.b2p, item.getIconRes());
					descriptionText.setVisibility(View.GONE);
					item.setSelected(false);
				}
			}
		});

		// Rows are recycled, so visibility is set from the item on every bind and never left over
		// from an earlier item.
		if (item.isSelected()) {
			descriptionText.setVisibility(View.VISIBLE);
		} else {
			descriptionText.setVisibility(View.GONE);
		}

		box.setChecked(item.isEnabled());

		holder.getView(R.id.b2h).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EventTrace.onClickEvent(view);
				if (!box.isChecked()) {
					// Clears the flag on every item, so after a rebind only the row picked here
					// shows a checked box.
					for (PackageItem item1 : items) {
						item1.setEnabled(false);
					}
					// A rebind is needed only when another row was already picked; it reads
					// isEnabled, which is set true for this item a few steps below.
					if (getSelectedPosition() != -1) {
						notifyDataSetChanged();
					}
					setSelectedPosition(position);
					box.setChecked(true);
					item.setEnabled(true);
					// onSelect receives the item's isMarked value when a row is picked and false
					// when it is unpicked.
					if (getSelectListener() != null) {
						selectListener.onSelect(item.isMarked());
					}
					if (getCheckListener() != null) {
						checkListener.onCheckChanged(box.isChecked(), position);
					}
				} else {
					box.setChecked(false);
					item.setEnabled(false);
					setSelectedPosition(-1);
					if (getSelectListener() != null) {
						selectListener.onSelect(false);
					}
					if (getCheckListener() != null) {
						checkListener.onCheckChanged(box.isChecked(), position);
					}
				}
			}
		});

	}

	/**
	 * 设置勾选状态变化监听器
	 * @param l 监听器
	 */
	public void setCheckListener(OnCheckChangeListener l) {
		checkListener = l;
	}

	public interface OnSelectListener {
		void onSelect(boolean isMarked);
	}

	public interface OnCheckChangeListener {
		void onCheckChanged(boolean isChecked, int position);
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public OnCheckChangeListener getCheckListener() {
		return checkListener;
	}

	public OnSelectListener getSelectListener() {
		return selectListener;
	}

}
