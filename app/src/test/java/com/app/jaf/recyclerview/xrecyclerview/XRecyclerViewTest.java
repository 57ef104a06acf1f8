/*
 * Drives XRecyclerView's load-more gate directly through maybeLoadMore and counts the onLoadMore
 * calls. It then checks that, in a two-column grid, the refresh header still spans a full row
 * after the same adapter is set twice.
 */
package com.app.jaf.recyclerview.xrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Paged lists ask for the next page once at a time, never after "no more", and again after a refresh. */
@RunWith(RobolectricTestRunner.class)
public class XRecyclerViewTest {

    @Test
    public void loadMoreRunsOncePerLoadAndStopsAtNoMoreUntilRefreshed() {
        XRecyclerView list = new XRecyclerView(Robolectric.setupActivity(Activity.class));
        int[] loads = {0};
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });

        // The first call starts a load; the second is refused because loadMoreComplete has not
        // been called yet.
        assertTrue(list.maybeLoadMore());
        assertFalse("a load is running", list.maybeLoadMore());
        list.loadMoreComplete();
        assertTrue(list.maybeLoadMore());
        // setNoMore ends the running load, as isLoadingData shows, yet it still blocks further
        // loads.
        list.setNoMore(true);
        assertFalse(list.isLoadingData());
        assertFalse("no more pages", list.maybeLoadMore());
        // refreshComplete lifts the no-more state, so the next call loads again.
        list.refreshComplete();
        assertTrue(list.maybeLoadMore());
        // Three loads: the first, the one after loadMoreComplete and the one after the refresh.
        assertEquals(3, loads[0]);

        // With load-more turned off, nothing loads, even after loadMoreComplete.
        list.setLoadingMoreEnabled(false);
        list.loadMoreComplete();
        assertFalse(list.maybeLoadMore());
    }

    @Test
    public void aGridGivenItsAdapterAgainKeepsRowsInTheirColumns() {
        XRecyclerView list = new XRecyclerView(Robolectric.setupActivity(Activity.class));
        GridLayoutManager grid = new GridLayoutManager(list.getContext(), 2);
        list.setLayoutManager(grid);
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        };
        list.setAdapter(rows);
        // Setting the same adapter again must leave the span lookup as a single setting does:
        // position 0, the header, spans both columns, and position 1 spans one.
        list.setAdapter(rows);
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0)); // the refresh header
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1)); // the first row
    }
}
