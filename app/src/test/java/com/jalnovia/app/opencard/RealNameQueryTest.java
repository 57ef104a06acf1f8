/*
 * Opens the real-name query from the open-card menu and checks the toast each number gets:
 * eligible, already registered, another city, and malformed.
 */
package com.jalnovia.app.opencard;

import static org.junit.Assert.assertEquals;
import android.app.Activity;

import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The real-name status query, from the open-card menu of the sale tab. */
@RunWith(RobolectricTestRunner.class)
public class RealNameQueryTest extends MenuTestBase {

    private static String check(Activity query, String tel) throws InterruptedException {
        // Clearing the last toast makes the wait end only on this query's answer, not on the
        // previous one.
        ShadowToast.reset();
        type(query, R.id.qr, tel);
        click(query, R.id.ajo);
        waitFor(() -> toast() != null);
        return toast();
    }

    @Test
    public void queryShowsEachNumbersState() throws Exception {
        Activity query = fromMenu(OPEN_CARD, R.string.a00, "com.jalnovia.app.mvp.module.opencard.query.RealNameQueryActivity");
        assertEquals("号码验证成功，用户可以进行实名登记", check(query, "13900000001"));
        assertEquals("用户当前已是实名用户，无须再进行实名登记!", check(query, "13900000002"));
        assertEquals("新用户不允许跨地级市实名登记", check(query, "13900000003"));
        // A seven-digit number is refused on its format alone.
        assertEquals("请输入正确的手机号码！", check(query, "1390000"));
    }
}
