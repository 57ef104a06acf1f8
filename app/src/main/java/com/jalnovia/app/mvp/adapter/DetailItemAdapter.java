/*
 * Binds menu items as text cells that share one layout, each cell showing its item's label.
 * NestedGridAdapter creates one of these for each menu group to fill that group's inner grid.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.MenuGroup;

import java.util.List;

public class DetailItemAdapter extends HeaderFooterAdapter<MenuGroup.MenuItem2> {
    public DetailItemAdapter(Context context, List<MenuGroup.MenuItem2> items) {
        super(context, items);
    }

    @Override
    protected int getItemType(int position, MenuGroup.MenuItem2 item) {
        // Every position uses the same single row type.
        return R.layout.pn;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, MenuGroup.MenuItem2 item, int position) {
        ((TextView) holder.getView(R.id.x3)).setText(item.getLabel());
    }
}
