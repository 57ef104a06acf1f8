package com.jalnovia.app.mvp.module.o2o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The O2O store set from the store tab's store icon: its businesses, the phone
 * models of a brand, the accessory types, the hot models; the brands as a whole (type 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class O2oStoreTest extends MainTabTestBase {
    private static final String O2O = "com.jalnovia.app.mvp.module.o2o.";
    private static final String CONFIG = O2O + "O2OConfigActivity";

    private JsonArray business() {
        return backend.store.data("store").getAsJsonObject("o2oBusiness").getAsJsonArray("10010");
    }

    private JsonArray o2o(String key) {
        return backend.store.data("o2o").getAsJsonObject(key).getAsJsonArray("10010");
    }

    private JsonObject hot() {
        return backend.store.data("store").getAsJsonObject("hotConfigs").getAsJsonArray("10010").get(0).getAsJsonObject();
    }

    /** Main screen → store tab → the store icon: the store home. */
    private Activity home() throws Exception {
        Activity main = main();
        click(main, R.id.bay);
        waitFor(() -> app.framework.base.util.PreferenceStore.getInstance().getBoolean("hsh_config", "SHOW_O2O_SWITCH")); // the sale tab's answer: the O2O store is on
        click(main, R.id.bap); // the store icon, shown with the O2O store
        return open(main, O2O + "MyStoreHomeActivity");
    }

    /** The store home → store settings: the join screen. */
    private ActivityController<? extends Activity> join() throws Exception {
        Activity home = home();
        clickText(home, home.getString(R.string.a1));
        waitFor(() -> nextStarted(home) != null);
        ActivityController<? extends Activity> join = follow(home, O2O + "JoinO2ONewRetailActivity");
        settle();
        return join;
    }

    /** The config screen opened next, once it shows this tag. */
    private static Activity config(Activity from, String tag) throws InterruptedException {
        Activity a = open(from, CONFIG);
        waitFor(() -> find(a.getWindow().getDecorView(), tag) != null);
        return a;
    }

    /** The join screen with the O2O switch on and this business (row index i) joined. */
    private ActivityController<? extends Activity> joined(String business, int i) throws Exception {
        ActivityController<? extends Activity> controller = join();
        Activity join = controller.get();
        waitFor(() -> find(join.getWindow().getDecorView(), "A A1") != null); // the stored hot model
        click(join, R.id.ahk); // the O2O switch on
        View row = find(join.getWindow().getDecorView(), business);
        while (row.findViewById(R.id.b7t) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.b7t).performClick();
        waitFor(() -> business().get(i).getAsJsonObject().get("join").getAsInt() == 1);
        return controller;
    }

    /** The list form of the join screen: its rows open their config screens. */
    @Test
    public void joinListOpensTheConfig() throws Exception {
        Activity main = main();
        ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new JoinO2ONewRetailFragment()).commitNow();
        clickText(main, main.getString(R.string.a2));
        assertEquals(2, open(main, O2O + "CommonO2OConfigActivity").getIntent().getIntExtra("type", 0));
    }

    /** The store home's 我的门店: the store's own page, named by the store. */
    @Test
    public void myStorePageNamesTheStore() throws Exception {
        Activity home = home();
        clickText(home, home.getString(R.string.a6i));
        String page = app.framework.base.webview.WebPage.load(backend, follow(home, app.framework.base.webview.WebTestBase.WEB).get());
        assertTrue(page, page.contains("<h1>测试门店</h1>") && page.contains("storeid=10010"));
    }

    @Test
    public void joinPhoneSales() throws Exception {
        Activity join = joined("手机", 0).get();
        assertEquals(1, business().get(0).getAsJsonObject().get("join").getAsInt());
        assertEquals(0, business().get(1).getAsJsonObject().get("join").getAsInt());
        click(join, R.id.ahk); // off again: every business is left
        waitFor(() -> business().get(0).getAsJsonObject().get("join").getAsInt() == 0);
        assertEquals(0, business().get(0).getAsJsonObject().get("join").getAsInt());
        assertNotNull(find(join.getWindow().getDecorView(), "A A1"));
    }

    @Test
    public void phoneModelsOfBrand() throws Exception {
        Activity join = joined("手机", 0).get(); // the store sells phones
        clickText(join, "手机");
        Activity brands = config(join, "B"); // type 3: the brands
        clickText(brands, "A");
        Activity models = config(brands, "A2"); // type 4: brand A's models, A1 sold
        click(models, R.id.ai1); // select all
        clickText(models, "A1"); // and A1 off again
        click(models, R.id.ahw);
        assertToast("保存成功");
        assertEquals("[\"M2\"]", o2o("phones").toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(O2O + "JoinO2ONewRetailActivity", nextStarted(models).getComponent().getClassName());
    }

    @Test
    public void accessoryTypes() throws Exception {
        Activity join = joined("配件", 1).get(); // the store sells accessories
        clickText(join, "配件");
        Activity types = config(join, "手机壳"); // type 2, chargers sold
        clickText(types, "耳机");
        clickText(types, "充电器");
        click(types, R.id.ahw);
        assertToast("配置成功");
        assertEquals(1, o2o("accessories").get(0).getAsJsonObject().get("isAreadyChoosed").getAsInt());
        assertEquals(0, o2o("accessories").get(1).getAsJsonObject().get("isAreadyChoosed").getAsInt());
        assertEquals(0, o2o("accessories").get(2).getAsJsonObject().get("isAreadyChoosed").getAsInt());
    }

    @Test
    public void hotModelReplaced() throws Exception {
        ActivityController<? extends Activity> join = joined("手机", 0);
        clickText(join.get(), "A A1"); // the first hot model's tag
        Activity brands = config(join.get(), "B"); // type 5
        clickText(brands, "A");
        Activity models = config(brands, "A2"); // type 6, A1 the hot one
        clickText(models, "A2");
        click(models, R.id.ahw);
        assertToast("配置成功");
        assertEquals("M2", hot().get("MODELID").getAsString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        join.newIntent(nextStarted(models)); // back to the join screen, which asks again
        waitFor(() -> find(join.get().getWindow().getDecorView(), "A A2") != null);
        assertNotNull(find(join.get().getWindow().getDecorView(), "A A2"));
    }

    /** Type 1, which no screen of the app opens: the brands chosen as a whole, from the intent O2OConfigActivity.start builds. */
    @Test
    public void brandsAsWhole() throws Exception {
        main();
        Activity brands = start(CONFIG, new Intent().putExtra("type", 1));
        waitFor(() -> find(brands.getWindow().getDecorView(), "B") != null);
        clickText(brands, "B");
        click(brands, R.id.ahw);
        assertToast("保存成功");
        assertEquals("[\"B2\"]", o2o("brands").toString());
    }

    @Test
    public void nothingToChooseOrChosen() throws Exception {
        while (o2o("accessories").size() > 0) {
            o2o("accessories").remove(0); // no accessory types to offer
        }
        Activity join = joined("配件", 1).get(); // accessories only
        clickText(join, "手机"); // phones not sold: the row opens nothing
        assertNull(nextStarted(join));
        clickText(join, "配件");
        open(join, CONFIG);
        assertToast("查询成功，无数据！");
        clickText(join, "A A1");
        Activity brands = config(join, "B");
        clickText(brands, "B");
        Activity models = config(brands, "B6"); // none of B's models hot
        clickText(models, "B5");
        clickText(models, "B5"); // chosen and dropped again
        click(models, R.id.ahw);
        settle();
        assertEquals("M1", hot().get("MODELID").getAsString());
        assertNull(nextStarted(models));
    }
}
