package com.jalnovia.app.mvp.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 15 job 6: the guide tab looks up a number; a real-name customer's guide shows its campaigns and services. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h3000dp")
public class SalesGuideTest extends MainTabTestBase {

    static final String GUIDE = "com.jalnovia.app.mvp.module.main.buyguide.MainShoppingGuideContentActivity";

    @Test
    public void numberOpensItsGuide() throws Exception {
        Activity main = main();
        click(main, R.id.baw);
        click(main, R.id.a3v);
        assertEquals("请输入手机号码", toast());
        type(main, R.id.a3u, "13900000009");
        click(main, R.id.a3v);
        waitFor(() -> "号码不存在".equals(toast()));
        assertNull(nextStarted(main));

        type(main, R.id.a3u, "13900000002");
        click(main, R.id.a3v);
        Activity guide = open(main, GUIDE);
        waitFor(() -> find(guide.getWindow().getDecorView(), "Upgrade to 88 plan") != null);
        waitFor(() -> find(guide.getWindow().getDecorView(), "已是副号会员") != null);
        assertNotNull(find(guide.getWindow().getDecorView(), "13900000002"));
    }
}
