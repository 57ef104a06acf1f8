package com.jalnovia.app.mvp.module.substore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.google.gson.JsonArray;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * Sub-stores managed from the store tab's sub-store tile: added and edited with
 * the manager's SMS code, shown, deleted, and their QR codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SubStoreTest extends MainTabTestBase {
    private static final String SUB = "com.jalnovia.app.mvp.module.substore.";

    @Test
    public void addSubStore() throws Exception {
        Activity index = index();
        Activity form = addForm(index, "8 Harbour Road");
        click(form, R.id.aeq);
        assertEquals("请输入店铺名称", toast()); // an empty name
        type(form, R.id.apz, "HarbourKiosk");
        click(form, R.id.aeq);
        assertEquals("请输入店铺属性", toast()); // no store type chosen
        kiosk(form);
        String code = manager(form, "SunLi", "13912345678");
        type(form, R.id.aq8, "000000".equals(code) ? "111111" : "000000");
        click(form, R.id.aeq);
        assertToast("短信验证码错误"); // a wrong SMS code
        type(form, R.id.aq8, code);
        click(form, R.id.aeq);
        Activity list = open(form, SUB + "SubStoreIndexActivity");
        waitFor(() -> find(list.getWindow().getDecorView(), "HarbourKiosk") != null);
        assertNotNull(find(list.getWindow().getDecorView(), "HarbourKiosk"));
        assertEquals("2", backend.store.data("substore").getAsJsonArray("subStores").get(0).getAsJsonObject().get("storeProperty").getAsString());
    }

    private JsonArray stores() {
        return backend.store.data("substore").getAsJsonArray("subStores");
    }

    /** The sub-store list as the tile opens it. */
    private Activity index() throws Exception {
        Activity main = main();
        click(main, R.id.bay);
        clickText(main, main.getString(R.string.xr));
        return open(main, SUB + "SubStoreIndexActivity");
    }

    /**
     * A kiosk added from the list as a clerk adds it (the map page's address, the type, the
     * manager and the manager's SMS code); the list it goes back to, once that shows the store.
     */
    private Activity added(Activity index, String name) throws Exception {
        Activity form = addForm(index, "3 Hill Street");
        type(form, R.id.apz, name);
        kiosk(form);
        type(form, R.id.aq8, manager(form, "ZhouMing", "13955556666"));
        click(form, R.id.aeq);
        Activity list = open(form, SUB + "SubStoreIndexActivity");
        waitFor(() -> find(list.getWindow().getDecorView(), name) != null && app.framework.base.util.PreferenceStore
                .getInstance().getObject("sp_store_type", "sp_store_type_map", java.util.HashMap.class) != null);
        return list;
    }

    /** The add form that the list's add button opens, an address on this street picked on the map page it opens. */
    private static Activity addForm(Activity index, String street) throws Exception {
        click(index, R.id.aqq);
        Activity form = open(index, SUB + "SubStoreManagementActivity");
        click(form, R.id.apu);
        Activity map = open(form, app.framework.base.webview.WebTestBase.WEB);
        app.framework.base.webview.WebTestBase.call(map, "callbackToActivity", "H5_TO_SUBSTORE_ADDRESS", new org.json.JSONObject()
                .put("address", street).put("longitude", "44").put("latitude", "4401").put("region", "440106").toString()); // the page's pick
        assertTrue(map.isFinishing());
        return form;
    }

    /** The store type 售货亭 (a kiosk) tapped on the type screen that the form opens for a result. */
    private static void kiosk(Activity form) throws InterruptedException {
        click(form, R.id.aq0);
        Intent selector = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity(); // taken by the test
        Activity select = launch(selector.getComponent().getClassName(), selector).get();
        clickText(select, "售货亭");
        shadowOf(form).receiveResult(selector, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** The manager typed and the SMS code sent to the manager's phone: the code the backend sent. */
    private String manager(Activity form, String name, String phone) throws InterruptedException {
        type(form, R.id.aq4, name);
        type(form, R.id.aq6, "11010119900307663X");
        type(form, R.id.anw, phone);
        click(form, R.id.a3_);
        waitFor(() -> backend.store.smsCodes.containsKey("substore:" + phone));
        return java.util.Objects.requireNonNull(backend.store.smsCodes.get("substore:" + phone), "no code sent to " + phone);
    }

    /** The page that the shown QR's picture opens, from this screen, once the picture read as a scanner reads it holds that page's address. */
    private String qrPage(Activity from) throws Exception {
        String scanned = app.framework.base.webview.WebPage.scanned(app.framework.base.webview.WebPage.qrShown());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bdx).performClick();
        Activity web = open(from, app.framework.base.webview.WebTestBase.WEB);
        assertEquals(scanned, web.getIntent().getStringExtra("H5_URL"));
        return app.framework.base.webview.WebPage.load(backend, web);
    }

    @Test
    public void editSubStore() throws Exception {
        Activity index = added(index(), "HillKiosk");
        clickText(index, index.getString(R.string.store_edit));
        Activity form = open(index, SUB + "SubStoreManagementActivity");
        assertEquals("HillKiosk", text(form, R.id.apz)); // the stored store, filled in
        assertEquals("售货亭", text(form, R.id.aq2));
        type(form, R.id.apz, "HillShop");
        click(form, R.id.a3_);
        waitFor(() -> backend.store.smsCodes.containsKey("substore:13955556666"));
        type(form, R.id.aq8, backend.store.smsCodes.get("substore:13955556666"));
        click(form, R.id.aeq);
        Activity list = open(form, SUB + "SubStoreIndexActivity");
        waitFor(() -> find(list.getWindow().getDecorView(), "HillShop") != null);
        assertNotNull(find(list.getWindow().getDecorView(), "HillShop"));
        assertNull(find(list.getWindow().getDecorView(), "HillKiosk"));
        assertEquals("HillShop", stores().get(0).getAsJsonObject().get("subStoreName").getAsString());
        assertEquals(1, stores().size());
    }

    @Test
    public void detailThenDelete() throws Exception {
        Activity index = added(index(), "PierKiosk");
        clickText(index, index.getString(R.string.store_discount_detail));
        Activity detail = open(index, SUB + "SubStoreManagementActivity");
        assertEquals("PierKiosk", text(detail, R.id.apk));
        assertEquals("售货亭", text(detail, R.id.apm));
        assertEquals("ZhouMing", text(detail, R.id.apn));
        click(detail, R.id.y1); // the title's QR icon: its picture opens the sub-store's page
        assertNotNull(app.framework.base.webview.WebPage.qrShown());
        assertTrue(qrPage(detail).contains("<h1>PierKiosk</h1>"));
        clickText(detail, detail.getString(R.string.store_delete));
        clickInDialog("确定");
        Activity list = open(detail, SUB + "SubStoreIndexActivity");
        assertNull(find(list.getWindow().getDecorView(), "PierKiosk"));
        assertEquals(0, stores().size());
    }

    @Test
    public void deleteFromList() throws Exception {
        Activity index = added(added(index(), "DockKiosk"), "MillKiosk");
        clickText(index, index.getString(R.string.store_delete)); // the first row's
        clickInDialog("确定");
        waitFor(() -> find(index.getWindow().getDecorView(), "DockKiosk") == null);
        assertNull(find(index.getWindow().getDecorView(), "DockKiosk"));
        assertNotNull(find(index.getWindow().getDecorView(), "MillKiosk"));
        assertEquals("MillKiosk", stores().get(0).getAsJsonObject().get("subStoreName").getAsString());
    }

    @Test
    public void searchSubStores() throws Exception {
        Activity index = added(added(index(), "DockKiosk"), "MillKiosk");
        type(index, R.id.xu, "Mill");
        ((android.widget.EditText) index.findViewById(R.id.xu)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> find(index.getWindow().getDecorView(), "DockKiosk") == null);
        assertNull(find(index.getWindow().getDecorView(), "DockKiosk"));
        assertNotNull(find(index.getWindow().getDecorView(), "MillKiosk"));
    }

    @Test
    public void qrCodeSaved() throws Exception {
        Activity index = added(added(index(), "BayKiosk"), "CoveKiosk");
        String code = stores().get(0).getAsJsonObject().get("qrcode").getAsString();
        clickText(index, "BayKiosk");
        assertNotNull(app.framework.base.webview.WebPage.qrShown());
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        camera.mkdirs(); // the device's camera folder
        clickText(index, index.getString(R.string.crm_save_qrcode));
        File saved = new File(camera, "BayKiosk.png");
        assertArrayEquals(Base64.getDecoder().decode(code), Files.readAllBytes(saved.toPath()));
        assertNotNull(find(index.getWindow().getDecorView(), "图片保存成功！路径[" + saved + "]"));
        click(index, R.id.aqi); // the store's own QR: its picture opens the store's page
        String page = qrPage(index);
        assertTrue(page, page.contains("<h1>测试门店</h1>") && page.contains("storeid=10010"));
        for (String name : new String[] {"BayKiosk", "CoveKiosk"}) { // each sub-store's QR opens that sub-store's page
            Thread.sleep(510);
            clickText(index, name);
            page = qrPage(index);
            assertTrue(page, page.contains("<h1>" + name + "</h1>"));
        }
    }

    @Test
    public void qrCodeScreen() throws Exception {
        Activity index = added(index(), "ParkKiosk");
        clickText(index, index.getString(R.string.a6t) + "：ZhouMing");
        Activity qr = open(index, SUB + "SubStoreQrcodeActivity");
        assertEquals("ParkKiosk", text(qr, R.id.n5));
        click(qr, R.id.aqb); // the packages it distributes
        waitFor(() -> find(qr.getWindow().getDecorView(), "58元套餐") != null);
        clickText(qr, "58元套餐");
        String page = nextStarted(qr).getStringExtra("H5_URL");
        assertTrue(page, page.contains("/order/mobileOrder/fxQrCodePage.jsps?locationName=ParkKiosk&locationAddr=3 Hill Street"));
        assertTrue(page, page.contains("&commodityCode=PKG58&commodityName=58元套餐"));
    }
}
