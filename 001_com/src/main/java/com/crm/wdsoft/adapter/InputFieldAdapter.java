package com.crm.wdsoft.adapter;

import android.content.Context;
import android.widget.EditText;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.crm.wdsoft.bean.WatcherRec;

import java.util.List;

/**
 * Kind 1 rows have two fields, each with its own watcher; all other kinds have a single field.
 */
public class InputFieldAdapter extends HeaderFooterAdapter<WatcherRec> {
    public InputFieldAdapter(Context context, List<WatcherRec> data) {
        super(context, data);
    }

    @Override
    protected int getLayoutIdForItem(int position, WatcherRec item) {
        return item.getKind() == 1 ? R.layout.pw : R.layout.px;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, WatcherRec item, int position) {
        holder.setText(R.id.qo, item.getLabel());
        // addTextChangedListener appends. Watchers already attached to a recycled field stay
        // attached alongside the new one.
        if (item.getKind() == 1) {
            ((EditText) holder.getView(R.id.b60)).addTextChangedListener(item.getFirstWatcher());
            ((EditText) holder.getView(R.id.b61)).addTextChangedListener(item.getSecondWatcher());
        } else {
            ((EditText) holder.getView(R.id.b62)).addTextChangedListener(item.getFirstWatcher());
        }
    }
}
