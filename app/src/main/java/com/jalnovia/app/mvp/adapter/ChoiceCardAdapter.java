/*
 * Shows each QueryParam as a single-choice card row with a check box, its name and a fixed icon,
 * all in one layout. The checked card is the one whose position equals selectedPosition. The
 * caller sets that value, and the setter does not refresh the list, so the change shows only once
 * rows are bound again.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import app.framework.base.viewholder.ImageCheckTextHolder;

import java.util.List;

public class ChoiceCardAdapter extends HeaderFooterAdapter<QueryParam> {
    /**
     * -1 matches no position, so no card is checked until a position is set.
     */
    private int selectedPosition = -1;

    public ChoiceCardAdapter(Context context, List<QueryParam> list) {
        super(context, list);
    }

    @Override
    protected int getItemType(int position, QueryParam item) {
        return R.layout.ng;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QueryParam item, int position) {
        View v = holder.getView(R.id.b05);
        ImageCheckTextHolder checkHolder = new ImageCheckTextHolder(v);
        checkHolder.getCheckBox().setButtonDrawable(R.drawable.c5);
        checkHolder.getTextView().setText(item.getName());
        checkHolder.getImageView().setImageResource(R.drawable.a0y);
        checkHolder.itemView.setBackgroundResource(R.color.gu);

        // Hidden only on the first row.
        holder.setVisible(R.id.b04, position != 0);

        if (position == selectedPosition) {
            checkHolder.getCheckBox().setChecked(true);
        } else {
            checkHolder.getCheckBox().setChecked(false);
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
