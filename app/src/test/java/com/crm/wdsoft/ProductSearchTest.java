/*
 * Seeds opencard shopPhones in backend.store, opens sale screens from the main grid through
 * fromGrid, and checks their lists, the search filter popup and the pages their rows open. Started
 * intents are flattened by extras so that ids and URLs can be checked by substring. loaded follows
 * the web screen and returns the page the backend serves for it. under and keys drive the filter
 * popup's rows by their label text.
 */
package com.crm.wdsoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store's products from the sale grid open their page; the grid packages open theirs. */
@RunWith(RobolectricTestRunner.class)
public class ProductSearchTest extends CrmTestBase {

    private static String extras(Intent i) {
        // String.valueOf writes "null" when the intent has no data URI, and the substring checks
        // still work on the rest.
        StringBuilder b = new StringBuilder(String.valueOf(i.getData()));
        if (i.getExtras() != null) {
            for (String k : i.getExtras().keySet()) {
                // Only each extra's value is appended, not its key, so "prodid=901" must appear
                // inside some value.
                b.append(' ').append(i.getExtras().get(k));
            }
        }
        return b.toString();
    }

    private Activity fromGrid(int label, String screen) throws InterruptedException {
        Activity main = atMain();
        layout(main);
        clickText(main, main.getString(label));
        return follow(main, CRM + screen).get();
    }

    @Test
    public void storeProductOpensItsPage() throws Exception {
        // JsonParser.parseString is lenient, which is why unquoted names and single-quoted strings
        // parse here.
        backend.store.data("opencard").getAsJsonArray("shopPhones").add(JsonParser.parseString(
                "{prodid:901,prodname:'Lumen Pad 9',brand:Lumen,type:'智能硬件',color:grey,size:'11',sellprice:1599.0,costprice:1200.0,storenum:4,state:1}"));
        Activity type = fromGrid(R.string.wq, "sale.SaleSearchTypeActivity");
        waitFor(() -> shows(type, "Lumen Pad 9"));
        assertFalse(shows(type, "当前没有商品上架")); // the empty text only for an empty store
        tapRow(type, "Lumen Pad 9");
        // nextStarted(type) is the intent the row tap started, and its flattened form must carry
        // the tapped product's id.
        assertTrue(extras(nextStarted(type)).contains("prodid=901"));
        String page = loaded(type);
        assertTrue(page, page.contains("<h1>商品介绍</h1>") && page.contains("<li>prodid=901</li>"));
    }

    /**
     * The search's filter picture opens the filter below the
     * title row; a brand and a price range typed under their labels narrow the list; a price takes
     * whole numbers only.
     */
    @Test
    public void searchFilterNarrowsByBrand() throws Exception {
        com.google.gson.JsonArray phones = backend.store.data("opencard").getAsJsonArray("shopPhones");
        // Two Lumen phones at 1299 and 2599 and one Orbit phone at 1199 give the brand and price
        // filter one product to keep and two to drop, each for a different reason.
        phones.add(JsonParser.parseString("{prodid:911,prodname:'Lumen S5',brand:Lumen,type:'手机',color:grey,size:'128G',sellprice:1299.0,costprice:1000.0,storenum:3,state:1}"));
        phones.add(JsonParser.parseString("{prodid:912,prodname:'Lumen S7',brand:Lumen,type:'手机',color:grey,size:'256G',sellprice:2599.0,costprice:2000.0,storenum:2,state:1}"));
        phones.add(JsonParser.parseString("{prodid:913,prodname:'Orbit A1',brand:Orbit,type:'手机',color:blue,size:'64G',sellprice:1199.0,costprice:900.0,storenum:4,state:1}"));
        Activity type = fromGrid(R.string.wq, "sale.SaleSearchTypeActivity");
        click(type, R.id.y1); // the title's search picture
        Activity search = follow(type, CRM + "sale.SaleSearchActivity").get();
        // The popup's view is then taken from Robolectric's latest popup window, not from the
        // activity's own views.
        tapOnScreen(search.findViewById(R.id.o0));
        View filter = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View title = search.findViewById(R.id.jt); // the popup drops below the row of 返回, the search box and the filter picture
        for (int id : new int[]{R.id.nz, com.evledex.dzfs.R.id.search_bar, R.id.o0}) {
            // All three controls must share the title row as their parent, so the title's bottom
            // edge is the line the popup should drop to.
            assertEquals(title, search.findViewById(id).getParent());
        }
        int[] at = new int[2];
        title.getLocationInWindow(at);
        // In window coordinates the title's top plus its height is its bottom edge, and the popup
        // window's y must equal that value.
        assertEquals(at[1] + title.getHeight(), ((android.view.WindowManager.LayoutParams) filter.getRootView().getLayoutParams()).y);
        clickText(search, "确定"); // no filter: every product
        // 星河X1 is not added in this test but still shows, so the unfiltered answer lists products
        // already in the store as well as the three added here.
        waitFor(() -> shows(search, "星河X1") && shows(search, "Lumen S5") && shows(search, "Orbit A1"));
        click(search, R.id.o0);
        // The price row holds two boxes, the lower bound at index 0 and the upper at index 1; the
        // other labels each head a single box.
        assertEquals(2, under(filter, "价格区间").size());
        for (String label : new String[]{"品牌", "颜色", "屏幕尺寸"}) {
            assertEquals(label, 1, under(filter, label).size());
        }
        EditText max = under(filter, "价格区间").get(1);
        keys(max, "1299.5");
        // Had 12995 stayed as the upper bound, every product would pass it, so the box is emptied
        // before the real value is typed.
        assertEquals("12995", max.getText().toString()); // the point is not taken
        max.setText(null);
        keys(max, "1500");
        keys(under(filter, "价格区间").get(0), "1000");
        keys(under(filter, "品牌").get(0), "Lumen");
        // With range 1000 to 1500 and brand Lumen: S5 at 1299 is kept, S7 at 2599 is above the
        // range, and Orbit A1 at 1199 is in range but the wrong brand.
        clickText(search, "确定");
        // The disappearance of 星河X1 marks the filtered answer's arrival; only after that are the
        // kept and dropped products checked.
        waitFor(() -> !shows(search, "星河X1"));
        assertTrue(shows(search, "Lumen S5"));
        assertFalse(shows(search, "Lumen S7") || shows(search, "Orbit A1") || shows(search, "远山Pad 10"));
    }

    /** The boxes of the filter row that this label heads. */
    private static java.util.List<EditText> under(View filter, String label) {
        View l = startingWith(filter, label);
        // The label must be the first child of its row, so the boxes collected from that parent
        // belong to this label's row only.
        assertEquals(0, ((ViewGroup) l.getParent()).indexOfChild(l));
        return inputs((View) l.getParent());
    }

    /** Types the text into the box key by key, as the keyboard sends it. */
    private static void keys(EditText box, String text) {
        box.requestFocus();
        // The virtual keyboard map turns each character into the key events a keyboard would send,
        // so the box's key handling sees every key, the point included.
        for (KeyEvent k : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            box.dispatchKeyEvent(k);
        }
    }

    /** The page the web screen (started last) loads from the replacement. */
    private String loaded(Activity from) throws Exception {
        // The web screen is followed from the given activity, and WebPage.load returns the page
        // the backend serves for it.
        Activity web = follow(from, app.framework.base.webview.WebTestBase.WEB).get();
        return app.framework.base.webview.WebPage.load(backend, web);
    }

    @Test
    public void emptyStoreSaysSoUntilProductsCome() throws Exception {
        // JsonObject.add replaces any existing shopPhones with an empty array, so the store starts
        // with no products.
        backend.store.data("opencard").add("shopPhones", new com.google.gson.JsonArray());
        Activity type = fromGrid(R.string.wq, "sale.SaleSearchTypeActivity");
        waitFor(() -> shows(type, "当前没有商品上架"));
        assertTrue(shows(type, "当前没有商品上架"));
        backend.store.data("opencard").getAsJsonArray("shopPhones").add(JsonParser.parseString(
                "{prodid:902,prodname:'Lumen Pad 10',brand:Lumen,type:'智能硬件',color:grey,size:'11',sellprice:1699.0,costprice:1300.0,storenum:2,state:1}"));
        View list = type.findViewById(R.id.nc); // the clerk pulls the list down to refresh it
        // The drag starts at y 100 and moves to 400, 700 and 1000 before lifting, a 900 pixel pull
        // down in three steps.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 400; y <= 1000; y += 300) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 1000, 0));
        // The product added after the store opened can only show if the pull made the list ask the
        // backend again.
        waitFor(() -> shows(type, "Lumen Pad 10"));
        assertFalse(shows(type, "当前没有商品上架")); // the empty text goes once products come
    }

    @Test
    public void gridPackageOpensItsPage() throws Exception {
        Activity grid = fromGrid(R.string.wk, "GridPacKageActivity");
        waitFor(() -> shows(grid, "4G 58元套餐"));
        tapRow(grid, "4G 58元套餐");
        String opened = extras(nextStarted(grid));
        // The first package opens a path that carries its jnumber, and its page's heading is
        // checked next.
        assertTrue(opened, opened.contains("/easy/hsh/pkg4g.html?jnumber=GZ0001"));
        String page = loaded(grid);
        assertTrue(page, page.contains("<h1>4G套餐</h1>"));
        clickText(grid, "流量套餐");
        waitFor(() -> shows(grid, "10G流量包"));
        tapRow(grid, "10G流量包"); // its own page, on the replacement's host
        // The flow package's intent must point at the backend's own base URL plus /shop/pkg.
        assertTrue(extras(nextStarted(grid)), extras(nextStarted(grid)).contains(backend.baseUrl() + "/shop/pkg"));
        assertTrue(loaded(grid).contains("<h1>套餐详情</h1>"));
    }
}
