package com.app.jaf.recyclerview.xrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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

        assertTrue(list.maybeLoadMore());
        assertFalse("a load is running", list.maybeLoadMore());
        list.loadMoreComplete();
        assertTrue(list.maybeLoadMore());
        list.setNoMore(true);
        assertFalse(list.isLoadingData());
        assertFalse("no more pages", list.maybeLoadMore());
        list.refreshComplete();
        assertTrue(list.maybeLoadMore());
        assertEquals(3, loads[0]);

        list.setLoadingMoreEnabled(false);
        list.loadMoreComplete();
        assertFalse(list.maybeLoadMore());
    }
}
