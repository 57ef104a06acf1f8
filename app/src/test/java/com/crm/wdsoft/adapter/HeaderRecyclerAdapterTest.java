/*
 * Checks under Robolectric that a row tapped in a real RecyclerView is reported to the click
 * listener and then rebound into a holder from the header provider. The factory writes each row's
 * data as its text, and the header provider tags its views, so a bound "*" prefix tells a header
 * holder from a plain one. The list is laid out once so child views exist, the third child is
 * clicked, and the list is laid out again so the rebind shows before the texts are checked.
 */
package com.crm.wdsoft.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.framework.main.holder.BaseHolder;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Package tabs and colour choices rest on this: a tapped row is reported and drawn as the header. */
@RunWith(RobolectricTestRunner.class)
public class HeaderRecyclerAdapterTest {

    @Test
    public void tappedRowIsReportedAndDrawnWithTheHeaderHolder() {
        final Application app = RuntimeEnvironment.getApplication();
        final List<String> items = Arrays.asList("a", "b", "c");
        // A two-slot array lets the lambda record results while the variable stays final: slot 0
        // holds the data and slot 1 the position.
        final Object[] clicked = new Object[2];
        HeaderRecyclerAdapter adapter = new HeaderRecyclerAdapter(items, new HeaderRecyclerAdapter.ViewHolderFactory() {
            @Override
            public BaseHolder createHolder(int viewType) {
                return new BaseHolder(new TextView(app));
            }

            @Override
            public void bindHolder(BaseHolder holder, Object data) {
                TextView view = (TextView) holder.itemView;
                // Only the header provider sets a tag, so a tapped "c" in a header view reads "*c"
                // and an untapped "a" stays "a".
                view.setText((view.getTag() == null ? "" : "*") + data);
            }
        });
        adapter.setHeaderProvider(() -> {
            TextView header = new TextView(app);
            header.setTag("header");
            return new BaseHolder(header);
        });
        adapter.setClickListener((holder, data, position) -> {
            clicked[0] = data;
            clicked[1] = position;
        });
        RecyclerView list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        list.setAdapter(adapter);
        // RecyclerView makes its child views only on layout, so without this pass getChildAt(2)
        // would have no row to click.
        layout(list);

        list.getChildAt(2).performClick();
        // The second pass lets the adapter rebind after the click, which is what the "*c" check
        // reads.
        layout(list);

        assertEquals("c", clicked[0]);
        assertEquals(2, clicked[1]);
        assertEquals("*c", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals("a", ((TextView) list.getChildAt(0)).getText().toString());
    }

    /**
     * A fixed 480 by 800 exact size gives the three short rows room to become children 0, 1 and 2.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
