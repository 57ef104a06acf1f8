/*
 * Finds orders by account in the hub's order query and shows their progress, bound mobile and
 * price. The first test places a move order through movedByAccount and a speed-up order through
 * the update screens. It then searches the account and opens each order from the list. The second
 * test checks the toasts for an empty key and for an account with no orders.
 */
package com.jalnovia.app.mvp.module.broadband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hub's order query finds a stored order by account and shows its progress. */
@RunWith(RobolectricTestRunner.class)
public class BroadbandOrderQueryTest extends BroadbandHubBase {
    private static final String Q = BB + "broadbandquery.";

    private Activity query() throws InterruptedException {
        return open(hub(), R.string.bz, Q + "BroadbandQueryOrderActivity");
    }

    /**
     * Sets the key and fires the keyboard's search action on the field.
     */
    private void search(Activity a, String key) {
        EditText et = a.findViewById(R.id.a2o);
        et.setText(key);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The order's detail from the list: its id, its progress (once loaded), its bound mobile and its price. */
    private Activity detail(Activity list, String orderId, String progress) throws InterruptedException {
        // Taps the list row by its text, which is the v1 label followed by the order id.
        tapRow(list, R.id.a2p, list.getString(R.string.v1) + orderId);
        Activity detail = follow(list, Q + "BroadbandQueryDetailActivity").get();
        // The progress loads after the detail opens, so the wait ends only once a2j ends with the
        // expected text.
        waitFor(() -> text(detail, R.id.a2j).endsWith(progress));
        assertEquals(orderId, text(detail, R.id.a2e));
        assertEquals("13800000001", text(detail, R.id.a2d));
        return detail;
    }

    @Test
    public void orderFoundWithProgress() throws Exception {
        Activity hub = hub();
        movedByAccount(hub, "13800000001", "123456", "广州市天河区体育西路3号"); // the clerk's orders of the account: a move,
        // The move is the only submitted order so far, so the first key is its id.
        String moveId = backend.store.data("broadband").getAsJsonObject("submitted").keySet().iterator().next();
        Activity kdLogin = open(hub, R.string.c3, BB + "broadbandupdate.BroadBandUpdateLoginActivity"); // and a speed-up
        type(kdLogin, R.id._item_tv_et_iv__etr, "13800000001");
        type(kdLogin, R.id._item_get_code_et, code(kdLogin, R.id._item_get_code_button_tv, "13800000001"));
        click(kdLogin, R.id.zn);
        waitFor(() -> nextStarted(kdLogin) != null);
        Activity choose = follow(kdLogin, BB + "broadbandupdate.BroadBandUpdateChoosePackageActivity").get();
        rows(choose, R.id.zi).findViewById(R.id.b2h).performClick();
        click(choose, R.id.zj);
        clickText(choose, "确定");
        // Waits for the speed-up to reach the store; after that the store holds exactly the two
        // orders.
        waitFor(() -> backend.store.data("broadband").getAsJsonObject("submitted").size() == 2);
        // The speed-up's id is the one key that differs from the move's.
        String speedUpId = backend.store.data("broadband").getAsJsonObject("submitted").keySet().stream().filter(id -> !id.equals(moveId)).findFirst().get();
        Activity list = open(hub, R.string.bz, Q + "BroadbandQueryOrderActivity");
        click(list, R.id.a2m);
        search(list, "13800000001");
        Activity move = detail(list, moveId, "已受理，待移机");
        assertTrue(find(list.findViewById(R.id.a2p), "安装地址：广州市天河区体育西路3号") != null); // the row's labels name what they head
        assertTrue(((android.widget.TextView) list.findViewById(R.id.a2p).findViewById(R.id.a5a)).getText().toString().startsWith("绑定手机："));
        assertEquals("100M宽带", text(move, R.id.a2h)); // the account's package moved with it
        assertEquals("0/年", text(move, R.id.a2i));
        Activity speedUp = detail(list, speedUpId, "已受理，待提速");
        // The speed-up's detail shows 50/年 as its price.
        assertEquals("50/年", text(speedUp, R.id.a2i));
        assertTrue(find(list.findViewById(R.id.a2p), "安装地址：广州市天河区体育西路1号") != null); // the speed-up's row: the account's address
    }

    @Test
    public void emptyKeyAndUnknownAccount() throws Exception {
        Activity list = query();
        search(list, "");
        // An empty key is answered with the toast of string v6.
        assertEquals(list.getString(R.string.v6), toast());
        search(list, "13900000000");
        // An account with no stored orders is answered with the not-found toast.
        assertToast("没有查询到订单");
    }
}
