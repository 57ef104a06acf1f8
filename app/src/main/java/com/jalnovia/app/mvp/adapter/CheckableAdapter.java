/*
 * Shows text rows in one layout, where viewType 0 rows are plain entries and all other rows carry
 * a check box. Check state lives in a SparseBooleanArray keyed by the position given to bindItem,
 * not in the row beans, so it survives view recycling; getCheckedItems then turns every row into a
 * QueryParam with its title, subtitle and that stored flag.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.framework.base.bean.BaseRecTextBean;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;

import java.util.ArrayList;
import java.util.List;

public class CheckableAdapter extends HeaderFooterAdapter<BaseRecTextBean> {
    private List<BaseRecTextBean> items;
    /**
     * Holds only checked positions; unchecking deletes the key, so an absent key means false.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    public CheckableAdapter(Context context, List<BaseRecTextBean> itemList) {
        super(context, itemList);
        this.items = itemList;
    }

    @Override
    protected int getLayoutId(int position, BaseRecTextBean item) {
        return R.layout.oy;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final BaseRecTextBean item, int position) {
        if (item.getViewType() == 0) {
            holder.setVisible(R.id.b4a, false);
            holder.setVisible(R.id.b4_, true);
            holder.setText(R.id.b49, item.getTitle());
        } else {
            holder.setVisible(R.id.b4a, true);
            holder.setVisible(R.id.b4_, false);
            holder.setText(R.id.b49, item.getTitle());
            CheckBox checkBox = (CheckBox) holder.getView(R.id.b4a);
            // The tag is refreshed on every bind so the listener below reads the row this recycled
            // view now shows.
            checkBox.setTag(position);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int position = (int) buttonView.getTag();
                    if (isChecked) {
                        checkedStates.put(position, true);
                    } else {
                        checkedStates.delete(position);
                    }
                }
            });
            // Runs after the listener is attached, so it fires that listener with the stored
            // value, which rewrites the same entry and leaves the state unchanged.
            checkBox.setChecked(checkedStates.get(position, false));
        }
    }

    public SparseBooleanArray getCheckedStates() {
        return checkedStates;
    }
    private List<QueryParam> selectedItems;
    public List<QueryParam> getCheckedItems() {
        selectedItems = new ArrayList<>();
        // Looks up state by list index, and rows never checked, including viewType 0 rows, come
        // out as false.
        for (int i = 0; i < items.size(); i++) {
            selectedItems.add(new QueryParam(items.get(i).getTitle(), items.get(i).getSubtitle(), checkedStates.get(i, false)));
        }
        return selectedItems;
    }
}
