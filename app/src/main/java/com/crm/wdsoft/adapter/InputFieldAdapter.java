/*
 * Binds labelled input rows, each carrying one or two TextWatchers that receive what the user
 * types. Rows of kind 1 use a two-field layout and every other kind uses a one-field layout. The
 * watchers are swapped on each bind, so a recycled field reports only to the row now shown in it.
 */
package com.crm.wdsoft.adapter;

import android.content.Context;
import android.text.TextWatcher;
import android.widget.EditText;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.crm.wdsoft.bean.WatcherRec;

import java.util.List;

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
        // addTextChangedListener appends, so the watcher left on a recycled field by an earlier
        // row is removed before the new one is attached.
        if (item.getKind() == 1) {
            attachWatcher((EditText) holder.getView(R.id.b60), item.getFirstWatcher());
            attachWatcher((EditText) holder.getView(R.id.b61), item.getSecondWatcher());
        } else {
            attachWatcher((EditText) holder.getView(R.id.b62), item.getFirstWatcher());
        }
    }

    /**
     * The field's plain tag is where the current watcher is remembered, so nothing else may set a
     * tag on these fields or the old watcher would stay attached.
     */
    private static void attachWatcher(EditText field, TextWatcher watcher) {
        Object old = field.getTag();
        if (old instanceof TextWatcher) {
            field.removeTextChangedListener((TextWatcher) old);
        }
        field.addTextChangedListener(watcher);
        field.setTag(watcher);
    }
}
