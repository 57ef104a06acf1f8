package com.jalnovia.app.mvp.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;

/**
 * Sets up the app's lists: a layout manager, the adapter, and whether the list refreshes by pull
 * and loads more at its end.
 */
public class RecyclerViewHelper {

    /**
     * A vertical list without pull-to-refresh or load-more.
     */
    public static void setupLinearList(Context context, XRecyclerView recyclerView, RecyclerView.Adapter adapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A grid of spanCount columns without pull-to-refresh or load-more.
     */
    public static void setupGridList(Context context, XRecyclerView recyclerView, RecyclerView.Adapter adapter, int spanCount) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A vertical list that refreshes by pull and loads more at its end, reporting both to the
     * listener.
     */
    public static void setupRefreshableList(Context context, XRecyclerView recyclerView, RecyclerView.Adapter adapter,
                                            XRecyclerView.LoadingListener listener) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(listener);
        recyclerView.setAdapter(adapter);
    }
}
