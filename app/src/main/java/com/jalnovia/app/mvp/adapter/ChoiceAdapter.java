/*
 * Binds a list of QueryParam rows, where each item's type picks both the row's look and how it is
 * selected. Type 1 rows act as a single choice: a row is checked only when its position equals
 * checkedPosition. Type 2 and type 3 rows act as a multi-select: a row is checked when its
 * position is in selectedIds, and its checkbox view is tagged with that position.
 * setCheckedPosition, toggleSelection and clearSelection change this state and then redraw every
 * row, so checkmarks are set only in bindItem.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import app.framework.base.viewholder.ImageTextTextCheckHolder;
import app.framework.base.viewholder.TextTextCheckHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChoiceAdapter extends HeaderFooterAdapter<QueryParam> {
    /**
     * Position of the single checked type 1 row; -1 matches no position, so no row starts checked.
     */
    private int checkedPosition = -1;
    /**
     * Holds adapter positions, not item ids, so an entry refers to whatever item sits at that
     * position at bind time.
     */
    private Set<Integer> selectedIds = new HashSet();

    public ChoiceAdapter(Context context, List<QueryParam> list) {
        super(context, list);
    }

    /**
     * Styles a type 2 row. Its left text is capped at 15 ems, narrower than the 19 used by the
     * other rows, leaving room for the right-hand label.
     */
    public static void bindSettingHolder(ImageTextTextCheckHolder holder) {
        holder.itemView.setBackgroundResource(R.color.gu);
        holder.getCheckBox().setButtonDrawable(R.drawable.c6);
        holder.getLeftText().setEms(15);
        holder.getRightText().setBackgroundResource(R.drawable.c9);
        holder.getRightText().setTextColor(Color.parseColor("#0085d0"));
        holder.getRightText().setText("设置");
    }

    /**
     * Styles a type 1 row; it differs from bindCheckedHolder only in the checkbox drawable.
     */
    public static void bindUncheckedHolder(TextTextCheckHolder holder) {
        holder.itemView.setBackgroundResource(R.color.gu);
        holder.getCheckBox().setButtonDrawable(R.drawable.c5);
        holder.getLeftText().setEms(19);
    }

    public static void bindCheckedHolder(TextTextCheckHolder holder) {
        holder.itemView.setBackgroundResource(R.color.gu);
        holder.getCheckBox().setButtonDrawable(R.drawable.c6);
        holder.getLeftText().setEms(19);
    }

    @Override
    protected int getItemType(int position, QueryParam item) {
        if (item.getType() == 2) {
            return R.layout.nr;
        }
        return R.layout.nq;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QueryParam item, int position) {
        ImageTextTextCheckHolder settingHolder;
        // Each branch sets the checkbox state explicitly because the holder may be a recycled row
        // that was checked before. Types other than 1, 2 and 3 bind nothing.
        if (item.getType() == 1) {
            TextTextCheckHolder uncheckedHolder = new TextTextCheckHolder(holder.getView(R.id.b0i));
            uncheckedHolder.getLeftText().setText(item.getCode());
            if (checkedPosition == position) {
                uncheckedHolder.getCheckBox().setChecked(true);
            } else {
                uncheckedHolder.getCheckBox().setChecked(false);
            }
            bindUncheckedHolder(uncheckedHolder);
        } else if (item.getType() == 2) {
            settingHolder = new ImageTextTextCheckHolder(holder.getView(R.id.b0i));
            if ("CRM".equals(item.getDesc())) {
                settingHolder.getImage().setImageResource(R.drawable.pg);
            } else {
                settingHolder.getImage().setImageResource(R.drawable.qn);
            }
            settingHolder.getLeftText().setText(item.getCode());
            // Tags the checkbox with this row's position so any code reading the tag knows which
            // row it belongs to.
            holder.setTag(R.id.f0, position);
            if (selectedIds != null) {
                holder.setChecked(R.id.f0, selectedIds.contains(new Integer(position)));
            } else {
                holder.setChecked(R.id.f0, false);
            }
            bindSettingHolder(settingHolder);
        } else if (item.getType() == 3) {
            TextTextCheckHolder checkedHolder = new TextTextCheckHolder(holder.getView(R.id.b0i));
            checkedHolder.getLeftText().setText(item.getCode());
            holder.setTag(R.id.fh, position);
            if (selectedIds != null) {
                holder.setChecked(R.id.fh, selectedIds.contains(new Integer(position)));
            } else {
                holder.setChecked(R.id.fh, false);
            }
            bindCheckedHolder(checkedHolder);
        }
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * Adds the position if it is absent and removes it if it is present, so toggling 4 twice
     * leaves the set as it was. Every call then redraws all rows.
     */
    public void toggleSelection(int position) {
        if (!selectedIds.contains(position)) {
            selectedIds.add(new Integer(position));
        } else {
            selectedIds.remove(new Integer(position));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live set itself, so changes made by the caller show up on the next bind.
     */
    public Set<Integer> getSelectedIds() {
        return selectedIds;
    }

    /**
     * Empties only the multi-select; checkedPosition is left as it is.
     */
    public void clearSelection() {
        selectedIds.clear();
        notifyDataSetChanged();
    }
}
