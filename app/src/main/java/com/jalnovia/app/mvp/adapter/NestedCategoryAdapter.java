/*
 * Shows menu groups, each with an optional title and a four-column grid of its menu items. The
 * grid is a nested XRecyclerView with its own DrawableTextAdapter. Every nested adapter gets the
 * one click listener passed to this adapter, so item clicks from all groups reach the same
 * handler.
 */
package com.jalnovia.app.mvp.adapter;

import android.text.TextUtils;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.model.bean.MenuGroup;

import java.util.List;

public class NestedCategoryAdapter extends HeaderFooterAdapter<MenuGroup> {
    private AppActivity activity;
    private HeaderFooterAdapter.OnItemClickListener listener;

    public NestedCategoryAdapter(AppActivity activity, List<MenuGroup> data, HeaderFooterAdapter.OnItemClickListener listener) {
        super(activity, data);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected int getItemType(int position, MenuGroup menuGroup) {
        return R.layout.lk;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, MenuGroup menuGroup, int position) {
        // A group without a title hides the title view instead of showing an empty line.
        holder.setVisible(R.id.qo, !TextUtils.isEmpty(menuGroup.getTitle()));
        holder.setText(R.id.qo, menuGroup.getTitle());
        List<MenuGroup.MenuItem2> items = menuGroup.getItems();
        if (items != null && items.size() > 0) {
            XRecyclerView listView = (XRecyclerView) holder.getView(R.id.awh);
            // A new nested adapter is built on each bind, so a recycled row always shows the items
            // of the group now bound to it.
            DrawableTextAdapter adapter = new DrawableTextAdapter(activity, items);
            adapter.setOnItemClickListener(listener);
            RecyclerViewHelper.setupGridList(activity, listView, adapter, 4);
        }
    }
}
