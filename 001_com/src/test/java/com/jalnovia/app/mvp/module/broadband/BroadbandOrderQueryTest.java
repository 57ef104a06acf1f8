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

/** Issue 12 job 7: the hub's order query finds a stored order by account and shows its progress. */
@RunWith(RobolectricTestRunner.class)
public class BroadbandOrderQueryTest extends BroadbandHubBase {
    private static final String Q = BB + "broadbandquery.";

    private Activity query() throws InterruptedException {
        return open(hub(), R.string.bz, Q + "BroadbandQueryOrderActivity");
    }

    private void search(Activity a, String key) {
        EditText et = a.findViewById(R.id.a2o);
        et.setText(key);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    @Test
    public void orderFoundWithProgress() throws Exception {
        Activity hub = hub();
        movedByAccount(hub, "13800000001", "123456", "广州市天河区体育西路3号"); // the clerk's order of the account
        String orderId = backend.store.data("broadband").getAsJsonObject("submitted").keySet().iterator().next();
        Activity list = open(hub, R.string.bz, Q + "BroadbandQueryOrderActivity");
        click(list, R.id.a2m);
        search(list, "13800000001");
        tapRow(list, R.id.a2p, list.getString(R.string.v1) + orderId);
        assertTrue(find(list.findViewById(R.id.a2p), "安装地址：广州市天河区体育西路3号") != null); // the row's labels name what they head
        assertTrue(((android.widget.TextView) list.findViewById(R.id.a2p).findViewById(R.id.a5a)).getText().toString().startsWith("绑定手机："));
        Activity detail = follow(list, Q + "BroadbandQueryDetailActivity").get();
        waitFor(() -> text(detail, R.id.a2j).contains("待装机"));
        assertEquals(orderId, text(detail, R.id.a2e));
        assertTrue(text(detail, R.id.a2j), text(detail, R.id.a2j).endsWith("已受理，待装机"));
    }

    @Test
    public void emptyKeyAndUnknownAccount() throws Exception {
        Activity list = query();
        search(list, "");
        assertEquals(list.getString(R.string.v6), toast());
        search(list, "13900000000");
        assertToast("没有查询到订单");
    }
}
