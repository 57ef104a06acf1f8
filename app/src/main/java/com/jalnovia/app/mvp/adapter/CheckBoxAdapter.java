/*
 * Lists QueryParam rows, each with a label and a checkbox, and lets the user tick any number of
 * them. Each tick is written straight into the item's enabled flag. getItems therefore returns the
 * list given to the constructor, now holding the user's choices.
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

public class CheckBoxAdapter extends HeaderFooterAdapter<QueryParam> {
    /**
     * This is the same list that was handed to super, so the flags set through it are what the
     * rows show when they are bound again.
     */
    private List<QueryParam> choices;

    public CheckBoxAdapter(Context context, List<QueryParam> items) {
        super(context, items);
        this.choices = items;
    }

    @Override
    protected int getLayoutId(int position, QueryParam item) {
        return R.layout.mk;
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryParam item, final int position) {
        holder.setText(R.id.ayj, item.getName());

        // 设置CheckBox的选中状态
        CheckBox checkBox = (CheckBox) holder.getView(R.id.ayk);
        // The listener is detached before the state is restored, so the recycled view's old
        // listener cannot copy this row's state into the item it was bound to before.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isEnabled());

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // position is the index captured at this bind.
                choices.get(position).setEnabled(isChecked);
            }
        });
    }
    public List<QueryParam> getItems() {
        return choices;
    }
}
