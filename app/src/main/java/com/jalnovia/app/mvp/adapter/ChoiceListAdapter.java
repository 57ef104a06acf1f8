/*
 * Binds QueryParam rows into one shared layout and styles each row by its amount value: 17 gives a
 * plain single-choice row, 18 a single-choice row with a deposit tag, and 19 a multi-choice row
 * with a fee tag. Single choice is tracked by selectedPosition and multi choice by the
 * selectedPositions set. The selection methods change that state and then call
 * notifyDataSetChanged, so every visible row is rebound. Rows with any other amount only get their
 * b06 visibility set.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import app.framework.base.viewholder.TextTextCheckHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 可选列表适配器
 */
public class ChoiceListAdapter extends HeaderFooterAdapter<QueryParam> {
    /**
     * -1 means no single-choice row is selected.
     */
    private int selectedPosition = -1;
    /**
     * Holds row positions, not items, so entries no longer line up with the right rows if the list
     * changes order.
     */
    private Set<Integer> selectedPositions = new HashSet<Integer>();

    public ChoiceListAdapter(Context context, List<QueryParam> list) {
        super(context, list);
    }

    @Override
    protected int getItemType(int position, QueryParam item) {
        return R.layout.nh;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QueryParam item, int position) {
        // Amount 17 rows show b06 even on the first row, while the other rows hide it there.
        if (item.getAmount() == 17) {
            holder.setVisible(R.id.b06, true);
            View v = holder.getView(R.id.b07);
            TextTextCheckHolder checkHolder = new TextTextCheckHolder(v);
            checkHolder.getLeftText().setText(item.getName());
            // The right text and its background are cleared because every row shares one layout,
            // so a recycled view may still carry the tag from an 18 or 19 binding.
            checkHolder.getRightText().setText("");
            checkHolder.getRightText().setBackgroundResource(0);

            if (selectedPosition == position) {
                checkHolder.getCheckBox().setChecked(true);
            } else {
                checkHolder.getCheckBox().setChecked(false);
            }

            bindDefault(checkHolder);
        } else {
            holder.setVisible(R.id.b06, position != 0);

            if (item.getAmount() == 18) {
                View v = holder.getView(R.id.b07);
                TextTextCheckHolder checkHolder = new TextTextCheckHolder(v);
                checkHolder.getLeftText().setText(item.getName());
                // For example, code 50 gives the text 预存：50元.
                checkHolder.getRightText().setText("预存：" + item.getCode() + "元");

                if (selectedPosition == position) {
                    checkHolder.getCheckBox().setChecked(true);
                } else {
                    checkHolder.getCheckBox().setChecked(false);
                }

                bindWithPriceTag(checkHolder);
            } else if (item.getAmount() == 19) {
                View v = holder.getView(R.id.b07);
                TextTextCheckHolder checkHolder = new TextTextCheckHolder(v);
                checkHolder.getLeftText().setText(item.getName());
                checkHolder.getRightText().setText("资费：" + item.getCode() + "元");

                // The position is kept as the fh view's tag, so it can be read back from that view
                // alone.
                holder.setTag(R.id.fh, Integer.valueOf(position));
                if (selectedPositions != null) {
                    // The checked state comes from set membership, so several rows can be checked
                    // at once.
                    holder.setChecked(R.id.fh, selectedPositions.contains(new Integer(position)));
                } else {
                    holder.setChecked(R.id.fh, false);
                }

                bindWithCountTag(checkHolder);
            }
        }
    }

    /**
     * Fixes the left text at 19 ems and uses the c5 check drawable.
     */
    public static void bindDefault(TextTextCheckHolder holder) {
        holder.itemView.setBackgroundResource(R.color.gu);
        holder.getCheckBox().setButtonDrawable(R.drawable.c5);
        holder.getLeftText().setEms(19);
    }

    /**
     * Caps the left text at 12 ems and pads the tag text by 5 pixels on each side.
     */
    public static void bindWithPriceTag(TextTextCheckHolder holder) {
        holder.itemView.setBackgroundResource(R.color.gu);
        holder.getCheckBox().setButtonDrawable(R.drawable.c5);
        holder.getRightText().setBackgroundResource(R.drawable.ky);
        holder.getRightText().setPadding(5, 0, 5, 0);
        holder.getLeftText().setMaxEms(12);
    }

    /**
     * Same as the price tag style, but it fixes the left text at exactly 12 ems and uses the c6
     * check drawable.
     */
    public static void bindWithCountTag(TextTextCheckHolder holder) {
        holder.itemView.setBackgroundResource(R.color.gu);
        holder.getCheckBox().setButtonDrawable(R.drawable.c6);
        holder.getRightText().setBackgroundResource(R.drawable.ky);
        holder.getLeftText().setEms(12);
        holder.getRightText().setPadding(5, 0, 5, 0);
    }


    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Adds the position if it is absent and removes it if present, so two calls on position 3
     * leave the set as it was.
     */
    public void toggleSelection(int position) {
        if (!selectedPositions.contains(position)) {
            selectedPositions.add(new Integer(position));
        } else {
            selectedPositions.remove(new Integer(position));
        }

        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, not a copy; changes made through it reach the next binding but do not
     * refresh the list.
     */
    public Set<Integer> getSelectedSet() {
        return selectedPositions;
    }
}
