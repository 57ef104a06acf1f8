package com.jalnovia.app.mvp.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.jalnovia.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The sale tab's dashboard from the store's stored orders, and the daily sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SaleDashboardTest extends MainTabTestBase {

    /** The value under a statistic's label on the pager page showing pageLabel. */
    private static String figure(Activity main, int pageLabel, int valueId) {
        ViewPager pager = main.findViewById(R.id.ba0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (main.getString(pageLabel).contentEquals(((TextView) page.findViewById(R.id.b_s)).getText())) {
                return ((TextView) page.findViewById(valueId)).getText().toString();
            }
        }
        throw new AssertionError("no page " + main.getString(pageLabel));
    }

    @Test
    public void dashboardAndSignIn() throws Exception {
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        backend.store.data("store").getAsJsonArray("orders").addAll(JsonParser.parseString("[{storeid:10010,kind:card,time:'" + now
                + "',amount:50},{storeid:10010,kind:card,time:'" + now + "',amount:30},{storeid:10010,kind:sale,o2o:true,time:'" + now + "',amount:100}]").getAsJsonArray());
        Activity main = main();
        comeBack(); // the statistics load when the tab shows again with the store known
        waitFor(() -> "2".equals(figure(main, R.string.x7, R.id.b_t)) && "1".equals(figure(main, R.string.x7, R.id.b_z)) && "2".equals(figure(main, R.string.x6, R.id.b_t))
                && main.findViewById(R.id.ba5).getVisibility() == View.VISIBLE); // and the O2O switch's answer
        assertEquals("2", figure(main, R.string.x7, R.id.b_t));
        assertEquals("1", figure(main, R.string.x7, R.id.b_z));
        assertEquals("2", figure(main, R.string.x6, R.id.b_t));
        assertTrue(((android.widget.ImageView) main.findViewById(R.id.ba2)).getDrawable() != null); // the pager's dots before any swipe
        assertTrue(main.findViewById(R.id.ba0).findViewById(R.id.b_x).getHeight() > 30); // its rows, down to the O2O one, draw at a readable height
        assertEquals(View.VISIBLE, main.findViewById(R.id.b_c).getVisibility()); // the region's banner
        assertEquals(View.VISIBLE, main.findViewById(R.id.ba5).getVisibility()); // the O2O store is online
        main.findViewById(R.id.ba5).performClick(); // the clerk's online notice
        assertTrue(find(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView(), "您已上线，可接O2O订单") != null);

        TextView signIn = null;
        ViewPager pager = main.findViewById(R.id.ba0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView t = pager.getChildAt(i).findViewById(R.id.b_q);
            signIn = "点击签到".contentEquals(t.getText()) ? t : signIn;
        }
        signIn.performClick();
        TextView tapped = signIn;
        waitFor(() -> "已签到".contentEquals(tapped.getText())); // the sign-in's answer
        assertEquals("已签到", signIn.getText().toString());
        assertTrue(backend.store.data("store").getAsJsonObject("signIns").toString()
                .contains(new SimpleDateFormat("d").format(new Date())));
        main.findViewById(R.id.ba3).performClick(); // the region's 和商汇 row opens its page
        assertTrue(app.framework.base.webview.WebPage.load(backend, follow(main, app.framework.base.webview.WebTestBase.WEB).get()).contains("<h1>和商汇</h1>"));
    }

    /** On a 360x640 phone every tile of the grid scrolls into sight, in reading order, and a tap opens its job. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void everyTileIsTappedOnAPhone() throws Exception {
        Activity main = main();
        android.support.v7.widget.RecyclerView grid = main.findViewById(R.id.b_b);
        assertEquals(19, grid.getChildCount()); // all the clerk's tiles laid out
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            String label = ((TextView) tile.findViewById(R.id.ev)).getText().toString();
            View before = i > 0 ? grid.getChildAt(i - 1) : tile;
            assertTrue(label, tile == before || tile.getTop() > before.getTop() || tile.getTop() == before.getTop() && tile.getLeft() > before.getLeft());
            tapOnScreen(tile);
            waitFor(() -> nextStarted(main) != null); // 话费充值 first fetches its token
            assertTrue(label, nextStarted(main) != null);
            while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null
                    || org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // each tile's screen is its own job's test
            }
        }
    }
}
