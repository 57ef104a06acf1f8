/*
 * Lists QueryParam names, each with a checkbox and background that highlight the one selected
 * position. toggleSelected picks a row or clears the choice. Callers must refresh the list after
 * toggling to see the change.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

/**
 * 默认单选，没有多选接口
 */
public class SingleSelectAdapter2 extends HeaderFooterAdapter<QueryParam> {
    private int selectedPosition = -1;

    public SingleSelectAdapter2(Context context, List<QueryParam> items) {
        super(context, items);
    }

    @Override
    protected int getItemType(int position, QueryParam item) {
        return R.layout.m0;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QueryParam item, int position) {
        holder.setText(R.id.axk, item.getName());
        CheckBox cb = ((CheckBox) holder.findView(R.id.j6));
        cb.setButtonDrawable(R.drawable.c5);
        // The checkbox and the background are both set from the same position test on every bind.
        // Recycled rows therefore show grey (#EEEEEE) only for the selected row and white for all
        // others.
        cb.setChecked(position == selectedPosition);
        holder.setBackgroundColor(R.id.axj, Color.parseColor(position == selectedPosition ? "#EEEEEE" : "#ffffff"));
    }

    /**
     * Toggling the selected row again clears it to -1, and any other row replaces it. With 2
     * selected, toggling 2 gives -1 and toggling 5 gives 5.
     */
    public void toggleSelected(int position) {
        if (selectedPosition == position) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
