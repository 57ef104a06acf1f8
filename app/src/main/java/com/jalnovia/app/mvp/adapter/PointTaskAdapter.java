/*
 * Shows a list of task entries whose row layout and binding both depend on QueryParam.getType.
 * Types 20 and 21 are single-text rows, and 21 also gets the bc color. Types 22 and 23 share a
 * three-text layout that shows name and code with the middle text hidden, and they differ only in
 * whether b1g and b1h are visible. getItemType and bindItem must handle the same set of types.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

import app.framework.main.holder.TripleTextHolder;

public class PointTaskAdapter extends HeaderFooterAdapter<QueryParam> {
	private List<QueryParam> tasks;

	public PointTaskAdapter(Context context, List<QueryParam> items) {
		super(context, items);
		tasks = items;
	}


	@Override
	protected int getItemType(int position, QueryParam item) {
		// Types other than 20 to 23 fall through and return 0 as the layout id.
		int layoutId = 0;
		switch (item.getType()) {
		case 20:
			layoutId = R.layout.o3;
			break;
		case 21:
			layoutId = R.layout.o2;
			break;
		case 22:
		case 23:
			layoutId = R.layout.o4;
			break;
		}
		return layoutId;
	}

	@Override
	protected void bindItem(BaseViewHolder holder,
			QueryParam item, int position) {
		switch (item.getType()) {
		case 20:
			holder.setText(R.id.b1f, item.getName());
			// Both single-text cases set size 14. Only type 21 also sets a color.
			holder.setTextSize(R.id.b1f, 14.0F);
			break;
		case 21:
			holder.setText(R.id.b1f, item.getName());
			holder.setTextSize(R.id.b1f, 14.0F);
			holder.setColor(R.id.b1f, R.color.bc);
			break;
		case 22:
			TripleTextHolder tripleTextHolder = new TripleTextHolder(
					holder.getView(R.id.b1f));
			tripleTextHolder.getFirstText().setText(item.getName());
			tripleTextHolder.getFirstText().setTextSize(14);
			tripleTextHolder.getThirdText().setText(item.getCode());
			tripleTextHolder.getSecondText().setVisibility(View.GONE);
			// b1g and b1h are set in both the 22 and 23 branches because rows are recycled between
			// these two types.
			holder.setVisible(R.id.b1g, true);
			holder.setVisible(R.id.b1h, true);
			break;
		case 23:
			TripleTextHolder tripleTextHolder1 = new TripleTextHolder(
					holder.getView(R.id.b1f));
			tripleTextHolder1.getFirstText().setText(item.getName());
			tripleTextHolder1.getFirstText().setTextSize(14);
			tripleTextHolder1.getThirdText().setText(item.getCode());
			tripleTextHolder1.getSecondText().setVisibility(View.GONE);
			holder.setVisible(R.id.b1g, false);
			holder.setVisible(R.id.b1h, false);
			break;
		}


	}

}
