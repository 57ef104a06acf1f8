/*
 * Walks the uncovered-address registration from the hub's entry to the stored request. The add
 * screen's district grid and community row open the mark screen. The mark screen's result is
 * handed back to the add screen by hand. The add screen's validation toasts are then checked in
 * the order the submit raises them.
 */
package com.jalnovia.app.mvp.module.broadband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalnovia.app.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An address without coverage registered from the hub's address-coverage entry. */
@RunWith(RobolectricTestRunner.class)
public class AddressRegisterTest extends BroadbandHubBase {
    private static final String OPEN = BB + "broadbandopen.";

    @Test
    public void uncoveredAddressAccepted() throws Exception {
        Activity add = open(hub(), R.string.bi, OPEN + "AddAddressVersonTwoActivity");
        settle();
        // The wf tap shows the district grid dialog; pickInGrid picks from the newest showing grid
        // dialog, so this tap must come first.
        add.findViewById(R.id.wf).performClick();
        pickInGrid("白云区");
        // the community, picked from the planned-coverage list
        row(add, R.id.wm).performClick();
        Activity mark = follow(add, OPEN + "AddressMarkActivity").get();
        tapOnScreen(mark.findViewById(R.id.xn)); // the search picture, tapped with no keyword yet
        assertEquals("请先输入您的关键字", toast());
        type(mark, R.id.xo, "新市镇");
        ((android.widget.EditText) mark.findViewById(R.id.xo)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tapRow(mark, R.id.xh, "广州市白云区新市镇");
        // Feeds the mark screen's result intent into the add screen's receiveResult; without this
        // row wm keeps its old text.
        shadowOf(add).receiveResult(new android.content.Intent(add, mark.getClass()), Activity.RESULT_OK, shadowOf(mark).getResultIntent());
        idle();
        assertEquals("广州市白云区新市镇", row(add, R.id.wm).getText().toString());
        click(add, R.id.wc);
        // The community is set but the building is still empty, so the first submit stops at the
        // building check.
        assertEquals("楼栋数据为必填", toast());
        row(add, R.id.wq).setText("3栋");
        row(add, R.id.wr).setText("101");
        // Building and room are now filled, so the seven-digit number is what the phone check
        // refuses.
        row(add, R.id.ws).setText("1390000");
        click(add, R.id.wc);
        assertEquals("请输入正确的手机号码", toast());
        row(add, R.id.ws).setText("13900000002");
        click(add, R.id.wc);
        String accepted = "尊敬的客户，您的订单我们已受理，您输入的地址目前不在地址库中，我们将安排专人联系您进行现场勘察是否可以安装，请您保持联系电话畅通，谢谢！";
        // The district grid's dialog may still be the latest one, so this polls until the notice's
        // dialog holds the text.
        waitFor(() -> find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), accepted) != null); // the answer's notice (the district grid's dialog before it)
        assertNotNull(find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), accepted));
        // Reads the first busiChances entry; this test submits only one request.
        Map.Entry<String, JsonElement> chance = backend.store.data("broadband").getAsJsonObject("busiChances").entrySet().iterator().next();
        JsonObject wish = chance.getValue().getAsJsonObject();
        assertEquals("U5001", wish.get("fiveaddrid").getAsString());
        assertEquals("3栋", wish.get("sixaddrname").getAsString());
        assertEquals("13900000002", wish.get("servnumber").getAsString());
    }
}
