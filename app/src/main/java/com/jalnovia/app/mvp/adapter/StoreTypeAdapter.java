/*
 * Binds each store type bean into a single row layout and shows only its type name. This adapter
 * has no selection, listener or click handling.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.substore.StoreTypeGsonBean;

import java.util.List;

public class StoreTypeAdapter extends HeaderFooterAdapter<StoreTypeGsonBean.StoreTypeBean> {
    public StoreTypeAdapter(Context context, List<StoreTypeGsonBean.StoreTypeBean> items) {
        super(context, items);
    }

    @Override
    protected int getItemType(int position, StoreTypeGsonBean.StoreTypeBean item) {
        return R.layout.m2;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, StoreTypeGsonBean.StoreTypeBean item, int position) {
        // Only the name view is written; every other view in the layout keeps its inflated or
        // previous state.
        holder.setText(R.id.axm, item.getTypeName());
    }
}
