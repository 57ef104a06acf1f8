/*
 * Drives the login screen against the in-process backend. sendCode types an account, requests an
 * SMS code, and returns the code the backend stored for that account; the tests type that code
 * back before tapping login. An account with one entry goes straight to the main screen, while a
 * wrong code or an empty account shows a toast. An account with several entries first shows a
 * chooser popup, and the pick decides the store the main screen loads.
 */
package com.jalnovia.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in with operator id and SMS code on the login screen the launcher opens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends StartTestBase {

    private Activity loginScreen() {
        return follow(launch(LUNCH, null).get(), LOGIN).get();
    }

    private String sendCode(Activity login, String account) throws InterruptedException {
        type(login, R.id.j3, account);
        click(login, R.id.j5);
        // Waits up to 300 rounds of 20 ms, about six seconds, for the backend to record a code; if
        // none comes, requireNonNull fails with the account named.
        waitFor(() -> backend.store.smsCodes.containsKey(account));
        return java.util.Objects.requireNonNull(backend.store.smsCodes.get(account), "no code sent to " + account);
    }

    @Test
    public void oneEntryLogsIn() throws Exception {
        Activity login = loginScreen();
        type(login, R.id.j4, sendCode(login, "13800000001"));
        click(login, R.id.lt);
        // The login answers from a worker thread, so the start of the main screen is polled rather
        // than checked once.
        waitFor(() -> nextStarted(login) != null);
        assertEquals(MAIN, nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void wrongCodeAndEmptyAccount() throws Exception {
        Activity login = loginScreen();
        sendCode(login, "13800000001");
        assertToast("已成功发送验证码"); // the send's own answer comes first
        type(login, R.id.j4, "000000x");
        click(login, R.id.lt);
        assertToast("验证码错误或已失效，请重新获取");

        // With the account cleared, the toast is read at once without waiting, so it must already
        // show when the click returns.
        type(login, R.id.j3, "");
        type(login, R.id.j4, "123456");
        click(login, R.id.lt);
        assertEquals("工号及密码不能为空", toast());
    }

    @Test
    public void severalEntriesShowChooser() throws Exception {
        Activity login = loginScreen();
        type(login, R.id.j4, sendCode(login, "13800000002"));
        click(login, R.id.lt);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(chooser);
        RecyclerView list = (RecyclerView) chooser.getContentView().findViewById(R.id.nc);
        // Two or more rows are needed for a choice to be made at all.
        assertTrue(list.getAdapter().getItemCount() >= 2);
        clickText(login, "SZ0002"); // the second entry: her main screen keeps its store, and her 操作员管理 opens
        waitFor(() -> nextStarted(login) != null && MAIN.equals(nextStarted(login).getComponent().getClassName()));
        Activity main = follow(login, MAIN).get();
        // The store is filled by the main screen's own request, so it is polled for before its
        // name is compared with the chosen entry's store.
        waitFor(() -> com.jalnovia.app.mvp.prefs.StoreCache.getInstance().getStore(false) != null);
        assertEquals("测试门店三", com.jalnovia.app.mvp.prefs.StoreCache.getInstance().getStore(false).getStore().getStorename());
        settle();
        click(main, R.id.bay);
        clickText(main, main.getString(R.string.xm));
        com.jalnovia.app.opencard.ChainSteps.next(main, "com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity");
    }
}
