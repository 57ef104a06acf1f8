/*
 * Shows each menu item as an ll row with its icon drawn above a label and a hint in a second text
 * view. Every item uses the same layout, so binding only fills the two text views.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.widget.TextView;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.MenuGroup;

import java.util.List;

public class DrawableTextAdapter extends HeaderFooterAdapter<MenuGroup.MenuItem2> {
    public DrawableTextAdapter(Context context, List<MenuGroup.MenuItem2> items) {
        super(context, items);

    }

    @Override
    protected int getItemType(int position, MenuGroup.MenuItem2 item) {
        return R.layout.ll;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, MenuGroup.MenuItem2 item, int position) {
        TextView text = ((TextView) holder.getView(R.id.awi));
        TextView text2 = ((TextView) holder.getView(R.id.awj));

        // Only the top slot gets the icon, so it sits above the label; the zeros clear any left,
        // right or bottom drawable left on a reused view.
        text.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconRes(), 0, 0);
        text.setText(item.getLabel());

        text2.setText(item.getHint());
    }
}
