/*
 * Shows a list of section titles in which the first row is styled as a heading. Position 0 shows
 * b1k and uses larger text in the bc color. Later rows hide b1k and restore the text color taken
 * from the layout. b1i is hidden for the first two rows.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

import app.framework.base.viewholder.ImageTextTextHolder;

public class SectionTitleAdapter extends
		HeaderFooterAdapter<QueryParam> {
	private Context context;
	/**
	 * Text colors read from the first row ever bound, before any color is set, so non-heading rows
	 * can undo the heading color when a view is recycled.
	 */
	private ColorStateList defaultLeftTextColors;
	public SectionTitleAdapter(Context context, List<QueryParam> items) {
		super(context, items);
		this.context = context;
	}

	@Override
	protected int getItemType(int position, QueryParam item) {
		return R.layout.o5;
	}

	@Override
	protected void bindItem(BaseViewHolder holder,
			QueryParam item, int position) {
		ImageTextTextHolder imageTextTextHolder = new ImageTextTextHolder(
				holder.getView(R.id.b1j));
		if (defaultLeftTextColors == null) {
			defaultLeftTextColors = imageTextTextHolder.getLeftText().getTextColors();
		}
		imageTextTextHolder.getLeftText().setText(item.getName());
		if(position == 0){
			holder.setVisible(R.id.b1k, true);
			imageTextTextHolder.getLeftText().setTextSize(16);
			imageTextTextHolder.getLeftText().setTextColor(context.getResources().getColor(R.color.bc));

		}else{
			holder.setVisible(R.id.b1k, false);
			imageTextTextHolder.getLeftText().setTextSize(14);
			imageTextTextHolder.getLeftText().setTextColor(defaultLeftTextColors);
		}

		// b1i is shown from position 2 onward.
		holder.setVisible(R.id.b1i, !(position == 0 || position == 1));
	}

}
