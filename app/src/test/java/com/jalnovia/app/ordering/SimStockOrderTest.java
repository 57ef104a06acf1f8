/*
 * Robolectric tests of ordering SIM-card stock. Each test builds a cart through cartWith, which
 * empties the shared cart singleton, opens the card ordering screen from the menu, types a count
 * into each of the two goods rows, adds both rows to the cart and opens the cart. The tests then
 * cover four cases: the cart and order totals, the submit leading to the tip screen and the
 * backend's remaining card limit, a count that is not a whole unit being refused, and an oversized
 * count being capped in the goods screen or in the cart.
 */
package com.jalnovia.app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.app.R;
import com.jalnovia.app.opencard.MenuTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SIM-card stock ordered from the store tab's ordering screen, the total the sum of its lines. */
@RunWith(RobolectricTestRunner.class)
public class SimStockOrderTest extends MenuTestBase {
    /**
     * Package prefix joined to simple class names, so follow() can match the activity each step
     * starts.
     */
    private static final String P = "com.jalnovia.app.mvp.module.ordering.card.";

    /**
     * Looks up the view with this id inside the index-th child of the list nc. getChildAt counts
     * only rows that are laid out, so the index is a position on screen, and a missing row throws
     * rather than returning null.
     */
    private static View row(Activity a, int index, int id) {
        return ((RecyclerView) a.findViewById(R.id.nc)).getChildAt(index).findViewById(id);
    }

    /** The order's total: the ab0 beside 提交订单, under the lines that show their own ab0. */
    private static String total(Activity a) {
        // Searches only the direct children of the submit button's parent, so it finds the form's
        // own ab0 and skips the ab0 views nested in each line. It returns the first match, or null
        // when the form has none.
        android.view.ViewGroup form = (android.view.ViewGroup) a.findViewById(R.id.a3a).getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i).getId() == R.id.ab0) {
                return ((TextView) form.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    /** The goods screen with these counts chosen for the two card kinds, added to the cart; the cart opened. */
    private Activity cartWith(String white, String sim) throws Exception {
        // The cart outlives a single test in the same JVM. Without this, lines from an earlier
        // test would add to the counts and totals here.
        com.jalnovia.app.mvp.module.ordering.card.ShoppingCartManager.getInstance().clear(); // a new process's empty cart
        Activity main = fromMenu("com.jalnovia.app.mvp.module.ordering.OrderingActivity", R.string.pm, P + "CardMainActivity");
        // Row 0 can only be clicked once the list has loaded its card kinds.
        waitFor(() -> find(main.getWindow().getDecorView(), "4G白卡") != null);
        row(main, 0, R.id.b4b).performClick(); // the 4G白卡 row's order button
        idle();
        Activity goods = follow(main, P + "CardGoodsActivity").get();
        // Pressing add before any count is chosen must be refused with a toast.
        click(goods, R.id.a_b);
        assertEquals("请先选择需要购买的商品", toast());
        ((TextView) row(goods, 0, R.id.ap4)).setText(white);
        ((TextView) row(goods, 1, R.id.ap4)).setText(sim);
        // Both rows are tapped after their counts are typed, so the add at 53 carries both lines.
        row(goods, 0, R.id.b4h).performClick();
        row(goods, 1, R.id.b4h).performClick();
        click(goods, R.id.a_b);
        assertEquals("加入购物车成功", toast());
        click(goods, R.id.y1);
        Activity cart = follow(goods, P + "CardShoppingCartActivity").get();
        click(cart, R.id.aii);
        return cart;
    }

    @Test
    public void orderShowsItsIdAndTheSumOfItsLines() throws Exception {
        Activity cart = cartWith("20", "3");
        // 20 of the first kind and 3 of the second give ¥80.00 in the cart. The order screen must
        // show the same sum.
        assertEquals("¥80.00", text(cart, R.id.ab0));
        click(cart, R.id.aij);
        Activity order = follow(cart, P + "CardOrderActivity").get();
        assertEquals("¥80.00", total(order));
        assertEquals("13800000001", text(order, R.id.a5a)); // the clerk's phone
        click(order, R.id.a3a);
        // The submit answers asynchronously, so the test waits for the next screen to start.
        waitFor(() -> nextStarted(order) != null);
        Activity tip = follow(order, P + "CardTipActivity").get();
        assertEquals("卡品订购成功：4G白卡20张、5G成卡3张", text(tip, R.id.xw)); // the tip's headline
        // The order id shown on the tip begins with CO.
        assertTrue(text(tip, R.id.a2e).startsWith("CO"));
        assertEquals("¥80.00", text(tip, R.id.ab0));
        // The backend's first card limit records 980 remaining after this order.
        assertEquals(980, backend.store.data("opencard").getAsJsonArray("cardLimits").get(0).getAsJsonObject().get("cardorderremainday").getAsInt());
    }

    @Test
    public void countsOutsideTheUnitAreRefused() throws Exception {
        Activity cart = cartWith("15", "3");
        click(cart, R.id.aij);
        // 15 is not a multiple of 10, so the order is refused and nothing is started.
        assertEquals("4G白卡：订购量必须是10的整数倍", toast());
        assertEquals(null, nextStarted(cart));
    }

    @Test
    public void countTooLongForAnIntIsCapped() throws Exception {
        // An 11-digit count is larger than an int can hold, yet the goods still reach the cart.
        // The cart row then shows it capped at 1000000.
        Activity cart = cartWith("99999999999", "3"); // added to the cart, not a crash
        assertEquals("1000000", ((TextView) row(cart, 0, R.id.ap4)).getText().toString());
    }

    @Test
    public void cartCountTooLongForAnIntIsCapped() throws Exception {
        // A count can also be edited in the cart row directly; the same cap applies there.
        Activity cart = cartWith("20", "3");
        ((TextView) row(cart, 0, R.id.ap4)).setText("99999999999"); // not a crash
        assertEquals("1000000", ((TextView) row(cart, 0, R.id.ap4)).getText().toString());
    }
}
