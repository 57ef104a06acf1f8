/*
 * Shows a list of plain strings, one row per string, each in the x3 text view of the single py
 * layout.
 */
package com.crm.wdsoft.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;

import java.util.List;

public class SimpleTextAdapter extends HeaderFooterAdapter<String> {
    public SimpleTextAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutIdForItem(int position, String text) {
        return R.layout.py;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, String text, int position) {
        holder.setText(R.id.x3, text);
    }
}
