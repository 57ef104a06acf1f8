/*
 * Shows QueryParam names with one checkable view per row, checking only the row at
 * selectedPosition and hiding b0g on the first row.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

/**
 * 单选列表适配器
 */
public class SingleChoiceListAdapter extends HeaderFooterAdapter<QueryParam> {

    /**
     * -1 matches no position, so nothing is checked at first.
     */
    private int selectedPosition = -1;

    public SingleChoiceListAdapter(Context context, List<QueryParam> list) {
        super(context, list);
    }

    @Override
    protected int getItemType(int position, QueryParam item) {
        return R.layout.np;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QueryParam item, int position) {
        holder.setText(R.id.b0e, item.getName());

        if (selectedPosition == position) {
            holder.setChecked(R.id.b0f, true);
        } else {
            holder.setChecked(R.id.b0f, false);
        }

        // Both branches set the visibility, because one row view is rebound for different
        // positions.
        if (position == 0) {
            holder.setVisible(R.id.b0g, false);
        } else {
            holder.setVisible(R.id.b0g, true);
        }
    }

    /**
     * Only stores the position; the caller must refresh the list before the checked rows on screen
     * change.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
