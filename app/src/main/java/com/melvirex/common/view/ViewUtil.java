package com.melvirex.common.view;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Helper for searching a view tree by class.
 */
public class ViewUtil {
    /**
     * Every view of the given type in the tree under root (root included), in layout order.
     */
    public static <T extends View> ArrayList<T> findViewsByType(View root, Class<T> type) {
        ArrayList<T> result = new ArrayList<T>();
        collect(root, type, result);
        return result;
    }

    /**
     * Depth-first in pre-order: a view is added before its children, and children in index order.
     * Matches nested inside a matched group are collected too.
     */
    private static <T extends View> void collect(View view, Class<T> type, ArrayList<T> result) {
        // isInstance also matches subclasses, so passing View.class collects every view in the
        // tree.
        if (type.isInstance(view)) {
            result.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, result);
            }
        }
    }
}
