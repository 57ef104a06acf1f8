/*
 * Passes clicks on to subclasses at most once every 500 ms per view. onClick reports each click to
 * EventTrace, then compares the current time with the timestamp stored on the view under tag
 * Ids.jaf_tag_click. It calls onDebouncedClick only when more than 500 ms have passed, and it
 * stores the new time first.
 */
package com.app.jaf.util;

import android.view.View;

import com.app.jaf.Resources2.Ids;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.Calendar;

/**
 * 防抖动按钮事件处理
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    protected abstract void onDebouncedClick(View v);

    /**
     * Registers this one instance on every non-null view. A null or empty array does nothing.
     */
    public void setClickListeners(View... viewArray) {
        if (viewArray == null || viewArray.length == 0) {
            return;
        }
        for (View view : viewArray) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        long curTimestamp = Calendar.getInstance().getTimeInMillis();
        long lastTimestamp = 0L;
        // The timestamp lives on each view, so a shared listener debounces each view separately.
        // An untagged view starts from 0, so its first click always passes.
        Object tag = v.getTag(Ids.jaf_tag_click);
        if (tag != null) {
            lastTimestamp = (long) tag;
        }
        long duration = curTimestamp - lastTimestamp;

        if (duration > 500L) {
            v.setTag(Ids.jaf_tag_click, curTimestamp);
            // 超过500毫秒才执行
            onDebouncedClick(v);
        }
    }
}
