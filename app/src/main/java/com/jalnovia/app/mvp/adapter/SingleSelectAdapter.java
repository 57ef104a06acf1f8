/*
 * Lists QueryParam choices with checkboxes and keeps at most one ticked. Ticking a box clears
 * every item's enabled flag, sets the flag on this item, records the item as selectedItem and
 * redraws the list. The redraw unticks the other boxes.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.List;

public class SingleSelectAdapter extends HeaderFooterAdapter<QueryParam> {
    private List<QueryParam> choices;
    private QueryParam selectedItem; // 存储选中的选项

    public SingleSelectAdapter(Context context, List<QueryParam> items) {
        super(context, items);
        // This is the same list passed to super, so clearing flags here changes what every row
        // shows on the redraw.
        this.choices = items;
    }

    @Override
    protected int getLayoutId(int position, QueryParam item) {
        return R.layout.mh;
    }

    @Override
    protected void convert(BaseViewHolder holder, final QueryParam item, final int position) {
        holder.setText(R.id.ayb, item.getName());

        // 设置CheckBox的选中状态
        CheckBox checkBox = (CheckBox) holder.getView(R.id.ayc);
        // The previous listener is removed and the checked state is set before the new listener is
        // attached, so this bind fires no listener.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isEnabled());

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // The redraw is needed because only this box changed on screen. The other rows show
            // their cleared flags only when they are bound again.
            if (isChecked) {
                // 如果选中了CheckBox，先将所有项的CheckBox设置为未选中状态
                for (QueryParam items : choices) { items.setEnabled(false); }
                // 然后将当前CheckBox设置为选中状态
                choices.get(position).setEnabled(true);
                setSelectedItem(item); // 更新选中的选项
                notifyDataSetChanged(); // 更新列表视图
            } else {
                // Unticking clears only selectedItem. The item's enabled flag is not touched here.
                setSelectedItem(null);
            }}
        });
    }

    public void setSelectedItem(QueryParam item) {
        selectedItem = item;
    }

    /**
     * Returns null until the user ticks a box, even when an item starts out with its enabled flag
     * set.
     */
    public QueryParam getSelectedItem() {
        return selectedItem;
    }
}
