package com.crm.wdsoft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.framework.main.holder.BaseHolder;

import java.util.List;

/**
 * ListView adapter over a plain list whose rows come from an ItemBinder: the binder names the row
 * layout, wraps a new row view in its holder and fills the holder for a position. Row views are
 * reused, each keeping its holder as tag.
 */
public class WrappedListAdapter extends BaseAdapter {

    public interface ItemBinder {
        BaseHolder createHolder(View itemView);

        Integer getLayoutResId();

        void bindItem(BaseHolder holder, int position);
    }

    private final Context context;
    private final List<?> items;
    private final ItemBinder binder;

    public WrappedListAdapter(Context context, List<?> items, ItemBinder binder) {
        this.context = context;
        this.items = items;
        this.binder = binder;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(binder.getLayoutResId(), parent, false);
            holder = binder.createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseHolder) convertView.getTag();
        }
        binder.bindItem(holder, position);
        return convertView;
    }
}
