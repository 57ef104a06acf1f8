/*
 * Lists plain strings and shows a marker next to the one at selectedPosition. Setting the position
 * does not redraw the list; the caller refreshes it.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;

import java.util.ArrayList;

public class StringSelectAdapter extends HeaderFooterAdapter<String> {
    private int selectedPosition = -1;

    public StringSelectAdapter(Context context, ArrayList<String> data) {
        super(context, data);
    }

    @Override
    protected int getItemType(int position, String s) {
        return R.layout.lm;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, String item, int position) {
        holder.setText(R.id.ac9, item);
        if (position == selectedPosition) {
            holder.getView(R.id.aw0).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, not GONE, keeps the marker's space, so text does not shift when the
            // selection moves.
            holder.getView(R.id.aw0).setVisibility(View.INVISIBLE);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
