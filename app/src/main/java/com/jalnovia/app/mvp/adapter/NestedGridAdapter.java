/*
 * Renders menu groups as titled sections, each holding an inner grid list of that group's items.
 * Binding a group builds a new DetailItemAdapter over the group's item list and passes it the
 * click listener given to this adapter. As a result, taps on cells in every group reach the one
 * shared listener.
 */
package com.jalnovia.app.mvp.adapter;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter.OnItemClickListener;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.MenuGroup;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.List;

public class NestedGridAdapter extends HeaderFooterAdapter<MenuGroup> {

    private AppActivity activity;
    private OnItemClickListener listener;

    public NestedGridAdapter(AppActivity activity, List<MenuGroup> items, OnItemClickListener listener) {
        super(activity, items);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected int getItemType(int position, MenuGroup item) {
        return R.layout.pm;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, MenuGroup item, int position) {
        holder.setText(R.id.qo, item.getTitle());
        List<MenuGroup.MenuItem2> items = item.getItems();
        // A group with a null or empty item list shows only its title, and its inner grid is not
        // set up.
        if (items != null && items.size() > 0) {
            XRecyclerView xRecyclerView = (XRecyclerView) holder.getView(R.id.awh);
            DetailItemAdapter adapter = new DetailItemAdapter(activity, items);
            adapter.setOnItemClickListener(listener);
            // A new inner adapter is built on every bind, so a recycled section always shows the
            // items of its current group.
            RecyclerViewHelper.setupGridList(activity, xRecyclerView, adapter, 3);
        }
    }
}
