package com.crm.wdsoft.adapter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.crm.wdsoft.bean.TypeRec;
import com.jalnovia.app.R;

import java.util.List;

/**
 * Single-choice rows of icon and label: each option's value is its icon's drawable id, and only
 * the selected row (none at first) is ticked.
 */
public class CheckableListAdapter extends HeaderFooterAdapter<TypeRec.OptionItem> {
    private int selectedPosition = -1;

    public CheckableListAdapter(AppActivity activity, List<TypeRec.OptionItem> items) {
        super(activity, items);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Does not redraw; the caller notifies. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    protected int getLayoutIdForItem(int position, TypeRec.OptionItem item) {
        return R.layout.holder_image_check_text;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, TypeRec.OptionItem item, int position) {
        holder.setImageResource(R.id._item_iv_tv_check__iv, item.getValue());
        holder.setText(R.id._item_iv_tv_check__tv, item.getLabel());
        holder.setChecked(R.id._item_iv_tv_check__check, position == selectedPosition);
        // The tick follows the row taps only.
        holder.getView(R.id._item_iv_tv_check__check).setClickable(false);
    }
}
