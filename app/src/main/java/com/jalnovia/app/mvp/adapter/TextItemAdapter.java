/*
 * Shows each query parameter as an image and a name, passing the item's level to the image view.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

public class TextItemAdapter extends HeaderFooterAdapter<QueryParam> {

    public TextItemAdapter(Context context, List<QueryParam> items) {
        super(context, items);
    }

    @Override
    protected int getItemType(int position, QueryParam item) {
        return R.layout.os;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QueryParam item, int position) {
        // The level goes straight to setImage as the image argument for view eu.
        holder.setImage(R.id.eu, item.getLevel());
        holder.setText(R.id.ev, item.getName());
    }
}
