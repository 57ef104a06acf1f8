/*
 * Shows each QueryParam as a plain row with two texts, the name in b0a and the code in b0c. It
 * uses one layout for every position and holds no selection state.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

public class SimpleTextAdapter extends HeaderFooterAdapter<QueryParam> {
    public SimpleTextAdapter(Context context, List<QueryParam> list) {
        super(context, list);
    }

    @Override
    protected int getItemType(int position, QueryParam item) {
        // Every row uses the no layout, so all row views can be swapped for one another.
        return R.layout.no;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, QueryParam item, int position) {
        holder.setText(R.id.b0a, item.getName());
        holder.setText(R.id.b0c, item.getCode());
    }
}
