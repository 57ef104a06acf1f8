/*
 * Debounces RecyclerView item clicks the same way the plain click listener does. The last accepted
 * time is stored on the clicked view under Ids.jaf_tag_recycle_click, a key separate from the one
 * the plain listener uses. onItemDebouncedClick receives the view, item and position only when
 * more than 500 ms have passed since the last accepted click on that view.
 */
package com.app.jaf.util;

import android.view.View;

import com.app.jaf.Resources2.Ids;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;

import java.util.Calendar;

/**
 * Recycle防抖动Listener
 */

public abstract class DebouncedRecycleClickListener implements HeaderFooterAdapter.OnItemClickListener{

    protected abstract void onItemDebouncedClick(View v, Object item, int position);

    @Override
    public void onItemClick(View v, Object item, int position) {
        long curTimestamp = Calendar.getInstance().getTimeInMillis();
        long lastTimestamp = 0L;
        Object tag = v.getTag(Ids.jaf_tag_recycle_click);
        if (tag != null) {
            lastTimestamp = (long) tag;
        }
        long duration = curTimestamp - lastTimestamp;

        if (duration > 500L) {
            v.setTag(Ids.jaf_tag_recycle_click, curTimestamp);
            // 超过500毫秒才执行
            onItemDebouncedClick(v, item, position);
        }
    }
}
