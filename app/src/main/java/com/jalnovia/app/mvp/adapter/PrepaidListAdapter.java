/*
 * Shows prepaid options as single-choice rows with a name, an amount line and a check box. The
 * chosen row is kept as a position index, with -1 meaning none.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class PrepaidListAdapter extends HeaderFooterAdapter<QueryParam> {
    private int selectedPosition = -1;

    public PrepaidListAdapter(Context context, List<QueryParam> items) {
        super(context, items);
    }

    @Override
    protected int getItemType(int position, QueryParam item) {
        return R.layout.nf;
    }


    @Override
    protected void bindItem(BaseViewHolder holder, QueryParam item, int position) {
        holder.setText(R.id.b00, item.getName());
        // The item's code is the amount shown between "预存：" and "元". For example, code 50 gives
        // "预存：50元".
        holder.setText(R.id.b02, "预存：" + item.getCode() + "元");
        if (selectedPosition == position) {
            holder.setChecked(R.id.b01, true);
        } else {
            holder.setChecked(R.id.b01, false);
        }
        // Position 0 hides b03 and every later row shows it. Both branches set it, so recycled
        // holders stay correct.
        if (position == 0) {
            holder.setVisible(R.id.b03, false);
        } else {
            holder.setVisible(R.id.b03, true);
        }
    }

    /**
     * The selection is only stored here; rows update to the new choice only when the list is next
     * rebound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

}
