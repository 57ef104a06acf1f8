package com.crm.wdsoft.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.crm.wdsoft.bean.GroupRec;
import com.jalnovia.app.R;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups or members, each row a name with its note and number. In selection mode every row shows a
 * check box; each change of the checked rows is broadcast as "action_check_changed".
 */
public class CheckboxListAdapter extends HeaderFooterAdapter<GroupRec> {
    private final List<Integer> selectedPositions = new ArrayList<>();
    private boolean selectionEnabled;

    public CheckboxListAdapter(Context context, List<GroupRec> items) {
        super(context, items);
    }

    /** Shows or hides the check boxes; either way the selection starts empty. */
    public void setSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    /** Checked rows in the order they were checked. */
    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    @Override
    protected int getLayoutIdForItem(int position, GroupRec item) {
        return R.layout.holder_text_text_check;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, GroupRec item, final int position) {
        String other = item.getOther();
        holder.setText(R.id._item_tv_tv_check__tv_l, TextUtils.isEmpty(other) ? item.getName() : item.getName() + other);
        holder.setText(R.id._item_tv_tv_check__tv_r, item.getTel() == null ? "" : item.getTel());
        final CheckBox box = (CheckBox) holder.getView(R.id._item_tv_tv_check__check);
        box.setOnClickListener(null);
        box.setVisibility(selectionEnabled ? View.VISIBLE : View.GONE);
        box.setChecked(selectedPositions.contains(position));
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                if (box.isChecked()) {
                    if (!selectedPositions.contains(position)) {
                        selectedPositions.add(position);
                    }
                } else {
                    selectedPositions.remove(Integer.valueOf(position));
                }
                context.sendBroadcast(new Intent("action_check_changed"));
            }
        });
    }
}
