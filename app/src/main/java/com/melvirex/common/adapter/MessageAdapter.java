/*
 * Base adapter that lets subclasses build rows through getView2 and then manages the SplitLineView
 * dividers inside each row. On the first pass over a row view it hides every divider but the last
 * and caches that one, or a NULL marker, in the view's bgadapter_cache tag, so recycled views skip
 * the search. On each bind the cached divider gets no left padding on the final row and the cached
 * converted padding on every other row.
 */
package com.melvirex.common.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melvirex.common.util.DataUtil;
import com.melvirex.common.view.SplitLineView;
import com.melvirex.common.view.ViewUtil;
import com.melvirex.util.UnitConverter;

import java.util.ArrayList;

import net.lanvevan.videocall.R;

public abstract class MessageAdapter extends BaseAdapter {
    /**
     * Marker meaning the row was searched and has no divider, distinct from a null tag, which
     * means the row has not been searched yet.
     */
    private final Object NULL = new Object();
    /**
     * Converts getPaddingLeftDip from dp to pixels on first use and reuses the cached value
     * afterwards.
     */
    private int getPaddingLeftCore() {
        if (splitLinePaddingLeft == null) {
            splitLinePaddingLeft = (int) UnitConverter.applyDimension(DataUtil.instance.getApplicationContext(), TypedValue.COMPLEX_UNIT_DIP, getPaddingLeftDip());
        }
        return splitLinePaddingLeft;
    }
    private Integer splitLinePaddingLeft = null;
    private int getPaddingLeftDip() {
        return 0;
    }
    public abstract View getView2(int position, View convertView, ViewGroup parent);
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = getView2(position, convertView, parent);
        // Runs once per view object, because recycled convertViews keep their tag, so getView2
        // must return the same layout structure for a reused view. For example, a row with three
        // dividers has indexes 0 and 1 set GONE and index 2 cached.
        if (result.getTag(R.id.bgadapter_cache) == null) {
            ArrayList<SplitLineView> splitLineViews = ViewUtil.findViewsByType(result, SplitLineView.class);
            if (splitLineViews.size() > 0) {
                for (int i = 0, size = splitLineViews.size(); i < size; i++) {
                    SplitLineView splitLineView = splitLineViews.get(i);
                    if (i != splitLineViews.size() - 1) {
                        splitLineView.setVisibility(View.GONE);
                    } else {
                        result.setTag(R.id.bgadapter_cache, splitLineViews.get(splitLineViews.size() - 1));
                    }
                }
            } else {
                result.setTag(R.id.bgadapter_cache, NULL);
            }
        }
        Object viewCache = result.getTag(R.id.bgadapter_cache);
        if (viewCache instanceof SplitLineView) {
            SplitLineView splitLine = (SplitLineView) viewCache;
            // Padding is set on every bind because a recycled view can move between the last
            // position and any other.
            if (position == getCount() - 1) {
                splitLine.setPaddingLeft(0);
            } else {
                splitLine.setPaddingLeft(getPaddingLeftCore());
            }
        }
        return result;
    }
}
