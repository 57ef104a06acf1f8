/*
 * Drives the points screens reached from the sale tab's statistics, against the backend's "jifen"
 * data, where account GZ0001 shows 300 points at the start. earnFromTasksAndActivity seeds three
 * card orders stamped with the current time, so the liveness task shows 30 and the two-card
 * activity still offers 50, ending at 350. redeemAndHistory is refused a gift it cannot afford,
 * exchanges the phone case down to 100, and then walks the rules, history and exchange-rules
 * screens. Balances are read from the backend through account rather than from the screen.
 */
package com.jalnovia.app.mvp.module.jifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Points earned from the sale tab's points entry, redeemed for gifts, and their history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PointsTest extends MainTabTestBase {
    /**
     * Package prefix of the points activities, joined with class names for open.
     */
    private static final String JIFEN = "com.jalnovia.app.mvp.module.jifen.";

    /** The points screen, from the points figure on the sale tab's statistics. */
    private Activity points() throws Exception {
        Activity main = main();
        ViewPager pager = main.findViewById(R.id.ba0);
        // The statistics sit in the pager's first page, and the points figure there is the entry.
        pager.getChildAt(0).findViewById(R.id.b_o).performClick();
        return open(main, JIFEN + "JiFenTaskAndActivity");
    }

    private JsonObject account() {
        return backend.store.data("jifen").getAsJsonObject("accounts").getAsJsonObject("GZ0001");
    }

    @Test
    public void earnFromTasksAndActivity() throws Exception {
        // Stamping the seeded orders with the current time, formatted yyyyMMddHHmmss, keeps them
        // among the recent card openings the tasks count.
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        backend.store.data("store").getAsJsonArray("orders").addAll(JsonParser.parseString(
                "[{storeid:10010,kind:card,time:'" + now + "'},{storeid:10010,kind:card,time:'" + now + "'},{storeid:10010,kind:card,time:'" + now + "'}]").getAsJsonArray());
        Activity tasks = points();
        waitFor(() -> find(tasks.getWindow().getDecorView(), "开通新卡") != null && find(tasks.getWindow().getDecorView(), "300") != null); // the tasks' and the balance's answers
        assertNotNull(find(tasks.getWindow().getDecorView(), "30")); // liveness: three cards at 10
        assertNotNull(find(tasks.getWindow().getDecorView(), "300"));
        click(tasks, R.id.ku); // the activity of two cards, done three times: still offered
        waitFor(() -> find(tasks.getWindow().getDecorView(), "获取50积分") != null);
        clickText(tasks, "获取50积分");
        // The wait is on the backend's balance, not the screen: 300 held plus the 50 just claimed.
        waitFor(() -> account().get("points").getAsInt() == 350);
        assertEquals(350, account().get("points").getAsInt());
    }

    @Test
    public void redeemAndHistory() throws Exception {
        Activity tasks = points();
        waitFor(() -> find(tasks.getWindow().getDecorView(), "300") != null);
        View title = tasks.findViewById(R.id.b14);
        title.performClick();
        Activity gifts = open(tasks, JIFEN + "JiFenActivity");
        waitFor(() -> find(gifts.getWindow().getDecorView(), "充电宝") != null);
        exchange(gifts, "充电宝");
        assertEquals("抱歉，您的积分不足，请继续努力！", toast()); // 1000 points, 300 held
        exchange(gifts, "手机壳");
        clickInDialog("兑换");
        // 300 minus the 200 the phone case costs, as the exchange rules checked below state,
        // leaves 100.
        waitFor(() -> account().get("points").getAsInt() == 100);
        assertEquals(100, account().get("points").getAsInt());
        gifts.findViewById(R.id.b14).performClick(); // the earning rules
        Activity rules = open(gifts, JIFEN + "JifenRuleActivity");
        waitFor(() -> find(rules.getWindow().getDecorView(), "开通新卡，累计5次，可获得10积分") != null);
        assertNotNull(find(rules.getWindow().getDecorView(), "开通新卡，累计5次，可获得10积分"));
        assertNotNull(find(rules.getWindow().getDecorView(), "渠道日常积分上限为500分/天。"));
        // On the gifts screen, b14 opens the earning rules and b17 opens the history.
        gifts.findViewById(R.id.b17).performClick();
        Activity history = open(gifts, JIFEN + "JiFenDetailActivity");
        click(history, R.id.ki);
        waitFor(() -> find(history.getWindow().getDecorView(), "手机壳") != null);
        assertNotNull(find(history.getWindow().getDecorView(), "手机壳"));
        click(history, R.id.kr); // the exchange rules
        Activity giftRules = open(history, JIFEN + "JiFenRuleOfExchangeActivity");
        waitFor(() -> find(giftRules.getWindow().getDecorView(), "手机壳，需要200积分") != null);
        assertNotNull(find(giftRules.getWindow().getDecorView(), "手机壳，需要200积分"));
    }

    /**
     * Climbs from the gift's name up its parents to the first one holding a b0z button, so the
     * button tapped is the one in that gift's row and not another row's.
     */
    private static void exchange(Activity gifts, String gift) {
        View row = find(gifts.getWindow().getDecorView(), gift);
        while (row.findViewById(R.id.b0z) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.b0z).performClick();
        // Idling lets the refusal toast or the confirm dialog appear before the caller checks it.
        idle();
    }
}
