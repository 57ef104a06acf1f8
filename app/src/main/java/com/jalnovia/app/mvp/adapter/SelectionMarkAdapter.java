/*
 * Lists QueryParam codes and shows a mark view only on the row whose position equals
 * selectedPosition. -1 marks no row. Setting the position does not redraw the list, so callers
 * refresh it afterwards.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

/**
 * 默认单选，没有多选接口
 */
public class SelectionMarkAdapter extends HeaderFooterAdapter<QueryParam> {
    /**
     * -1 matches no row index, so no row is marked until a position is set.
     */
    private int selectedPosition = -1;

    public SelectionMarkAdapter(Context context, List<QueryParam> items) {
        super(context, items);
    }

    @Override
    protected int getItemType(int position, QueryParam item) {
        return R.layout.lm;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QueryParam item, int position) {
        holder.setText(R.id.ac9, item.getCode());
        if (position == selectedPosition) {
            holder.findView(R.id.aw0).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the mark's space, so row content does not shift when the selection
            // moves.
            holder.findView(R.id.aw0).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * No range check is made: a value outside the row indices simply marks nothing.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
