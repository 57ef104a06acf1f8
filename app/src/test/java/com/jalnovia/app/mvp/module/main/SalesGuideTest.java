/*
 * Drives the guide tab through Robolectric on a tall screen, using the main screen and fake
 * backend that MainTabTestBase provides. A lookup is tried three ways: by number from the tab, by
 * number from the two standalone number pages, and by ID card through the reader's result. Before
 * and after each test, the static page singletons are cleared so that a new main screen builds new
 * pages. Each lookup is judged by the screen started next and its extras, and for the guide also
 * by its content and the feedback the backend stored.
 */
package com.jalnovia.app.mvp.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.buyguide.MainShoppingGuideFragment;
import com.jalnovia.app.mvp.module.main.buyguide.MainShoppingGuideNumberFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The guide tab looks up a number; a real-name customer's guide shows its campaigns and services. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h3000dp")
public class SalesGuideTest extends MainTabTestBase {

    /** The guide tab's pages are singletons: each test's main screen gets new ones, as a new process does. */
    @org.junit.Before
    @org.junit.After
    public void newPages() throws Exception {
        // Both page classes keep their singleton in a static field named instance; leaving it set
        // would hand the next test a page built for an earlier activity, and running on @After as
        // well clears what a failing test left behind.
        for (Class<?> page : new Class<?>[] {com.jalnovia.app.mvp.module.main.buyguide.ShoppingGuideNumberFragment.class,
                com.jalnovia.app.mvp.module.main.buyguide.ShoppingGuideCertFragment.class}) {
            // getDeclaredField throws if a class has no such field, so the test fails rather than
            // silently keeping the old page.
            java.lang.reflect.Field instance = page.getDeclaredField("instance");
            instance.setAccessible(true);
            // The null target is accepted because the field is static.
            instance.set(null, null);
        }
    }

    /**
     * The guide screen's class name, given as a string to open by both tests that expect the guide
     * to start.
     */
    static final String GUIDE = "com.jalnovia.app.mvp.module.main.buyguide.MainShoppingGuideContentActivity";

    @Test
    public void numberOpensItsGuide() throws Exception {
        Activity main = main();
        click(main, R.id.baw);
        // The first tap comes with the number field still empty, and only the prompt toast is
        // checked.
        click(main, R.id.a3v);
        assertEquals("请输入手机号码", toast());
        type(main, R.id.a3u, "13900000009");
        click(main, R.id.a3v);
        // 13900000009 is unknown to the backend, so the lookup ends on 号码不存在 and nextStarted stays
        // null.
        assertToast("号码不存在");
        assertNull(nextStarted(main));

        // 13900000002 is the real-name customer whose guide carries the 88 campaign and the
        // services checked below.
        type(main, R.id.a3u, "13900000002");
        click(main, R.id.a3v);
        Activity guide = open(main, GUIDE);
        // The guide's lists fill from the backend after the screen starts, so the test waits for
        // the campaign text before asserting.
        waitFor(() -> find(guide.getWindow().getDecorView(), "升级88元套餐") != null);
        assertNotNull(find(guide.getWindow().getDecorView(), "13900000002"));
        assertNotNull(find(guide.getWindow().getDecorView(), "升级88元套餐"));
        tapOnScreen(find(guide.getWindow().getDecorView(), "办理")); // the campaign's product: its page, and the order kept
        assertTrue(app.framework.base.webview.WebPage.load(backend, follow(guide, app.framework.base.webview.WebTestBase.WEB).get()).contains("<h1>套餐详情</h1>"));
        com.google.gson.JsonArray feedback = backend.store.data("store").getAsJsonArray("feedback");
        // The feedback record is written after the 办理 tap's request is answered, hence the wait on
        // the array's size.
        waitFor(() -> feedback.size() > 0);
        assertEquals("P88", feedback.get(0).getAsJsonObject().get("productCode").getAsString());
        assertEquals("13900000002", feedback.get(0).getAsJsonObject().get("mobileno").getAsString());
        android.support.v7.widget.RecyclerView list = guide.findViewById(R.id.nc);
        waitFor(() -> {
            // The scroll runs again on every poll because the list binds only rows near the
            // screen, and the services sit after the campaigns.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the services, below the campaigns
            return find(guide.getWindow().getDecorView(), "已是副号会员") != null;
        });
        assertNotNull(find(guide.getWindow().getDecorView(), "已是副号会员"));
    }

    /** The guide's other number pages: their button looks the number up and opens its guide too. */
    @Test
    public void otherNumberPagesOpenTheGuide() throws Exception {
        Activity main = main();
        // Each fragment is added to the main screen's content view with commitNow, so getView is
        // non-null straight away for setText and the button tap.
        for (Fragment page : new Fragment[] {new MainShoppingGuideFragment(), new MainShoppingGuideNumberFragment()}) {
            ((FragmentActivity) main).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, page).commitNow();
            ((EditText) page.getView().findViewById(R.id.a3u)).setText("13900000002");
            page.getView().findViewById(R.id.a3v).performClick();
            // The looked-up number must reach the guide as the mobileNo extra.
            assertEquals("13900000002", open(main, GUIDE).getIntent().getStringExtra("mobileNo"));
        }
    }

    /** By ID card: the card the reader gives back opens the numbers registered under it. */
    @Test
    public void idCardOpensItsNumbers() throws Exception {
        Activity main = main();
        click(main, R.id.baw);
        clickText(main, "查证件");
        click(main, R.id.a40);
        // The reader picker is a dialog, and the option whose text is readers_huashi is tapped in
        // the latest dialog.
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.readers_huashi)).performClick();
        clickText(main, "确定");
        // The reader screen is started for a result, and the test answers that request itself with
        // RESULT_OK and an idcardno extra.
        android.content.Intent asked = org.robolectric.Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        org.robolectric.Shadows.shadowOf(main).receiveResult(asked, Activity.RESULT_OK,
                new android.content.Intent().putExtra("idcardno", "440101 199001011234"));
        Activity numbers = open(main, "com.jalnovia.app.mvp.module.main.buyguide.ShoppingGuideCertContentActivity");
        // The space in "440101 199001011234" is gone from the idCard extra, which shows that the
        // card number is stripped before the numbers screen opens.
        assertEquals("440101199001011234", numbers.getIntent().getStringExtra("idCard"));
        waitFor(() -> find(numbers.getWindow().getDecorView(), "13900000002") != null);
        assertNotNull(find(numbers.getWindow().getDecorView(), "13900000002"));
    }
}
