package com.jalnovia.app.mvp.module.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.main.MainTabTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A catalogue phone added to the store's goods from the stock screen's new-goods entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class NewProductTest extends MainTabTestBase {

    /** Taps this row as the clerk sees it: shown, with a height and its label. */
    private static void tapRow(Activity add, int row) {
        android.view.ViewGroup v = add.findViewById(row);
        assertTrue(v.isShown() && v.getHeight() > 0 && ((android.widget.TextView) v.getChildAt(0)).length() > 0);
        v.performClick();
    }

    /** Opens the chooser of this row, picks the entry and hands the choice back. */
    private static void choose(Activity add, int row, String entry) throws InterruptedException {
        choose(add, row, entry, null);
    }

    /** As choose, the entry typed first in the chooser's add dialog (when typed is not null); the chooser's answer. */
    private static Intent choose(Activity add, int row, String entry, String typed) throws InterruptedException {
        Thread.sleep(510); // past the debounce of the last tap
        tapRow(add, row);
        idle();
        Intent chooser = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // taken here
        Activity list = launch(chooser.getComponent().getClassName(), chooser).get();
        settle();
        if (typed != null) {
            clickText(list, list.getString(R.string.store_commodity_add)); // the title's add button
            clickInDialog(list.getString(R.string.ig));
            assertEquals(list.getString(R.string.ht), toast()); // nothing typed: refused, the dialog stays
            dialogInput().setText(typed);
            clickInDialog(list.getString(R.string.ig));
        }
        waitFor(() -> find(list.getWindow().getDecorView(), entry) != null);
        clickText(list, entry);
        shadowOf(add).receiveResult(chooser, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
        return shadowOf(list).getResultIntent();
    }

    /** A photo picked in the album and cropped, as the album and crop screens hand them back. */
    private static void photo(Activity add) throws Exception {
        java.io.File file = new java.io.File(add.getCacheDir(), "phone.jpg");
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, new java.io.FileOutputStream(file));
        Thread.sleep(510);
        tapRow(add, R.id.ww);
        idle();
        java.util.ArrayList<String> paths = new java.util.ArrayList<>(java.util.Collections.singletonList(file.getPath()));
        app.framework.base.util.ImagePicker.getInstance().onActivityResult(add, 999, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("picked_paths", paths), Activity.RESULT_OK); // the album's choice
        Intent crop = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(crop, Activity.RESULT_OK, new Intent().putStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST", paths));
        idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the album and crop screens, answered above
        }
    }

    /** The store tab's stock tile, its new-goods button: the add screen. */
    private Activity addScreen() throws InterruptedException {
        Activity manage = stockTile(main());
        click(manage, R.id.tv_new_goods);
        return open(manage, StockInTest.ERP + "commodity.AddCommodityActivity");
    }

    @Test
    public void addCataloguePhone() throws Exception {
        Activity add = addScreen();
        click(add, R.id.xf);
        assertTrue(toast().startsWith(add.getString(R.string.jo))); // nothing chosen yet
        choose(add, R.id.wy, "手机");
        choose(add, R.id.x4, "A");
        choose(add, R.id.x7, "A1");
        choose(add, R.id.x_, "128G");
        choose(add, R.id.xc, "蓝色");
        click(add, R.id.xf);
        assertEquals(add.getString(R.string.jo) + add.getString(R.string.hu), toast()); // no photo yet
        photo(add);
        click(add, R.id.xf);
        open(add, StockInTest.ERP + "inventory.InventoryDetailActivity");
        boolean added = false;
        for (JsonElement e : backend.store.data("stock").getAsJsonArray("products")) {
            added |= "PUB-A1-128-BL".equals(e.getAsJsonObject().get("categoryId").getAsString());
        }
        assertTrue(added);
        assertEquals("A A1 128G 蓝色", backend.store.data("stock").getAsJsonArray("products")
                .get(backend.store.data("stock").getAsJsonArray("products").size() - 1).getAsJsonObject().get("productName").getAsString());
    }

    /** A brand, model, storage and colour of the clerk's own, each added in its chooser (an empty entry refused) and chosen. */
    @Test
    public void addOwnBrandModelStorageColour() throws Exception {
        Activity add = addScreen();
        choose(add, R.id.wy, "手机");
        choose(add, R.id.x4, "Zeta", "Zeta");
        choose(add, R.id.x7, "Z9", "Z9");
        choose(add, R.id.x_, "256" + add.getString(R.string.hq), "256");
        choose(add, R.id.xc, "Red", "Red");
        photo(add);
        click(add, R.id.xf);
        Activity detail = open(add, StockInTest.ERP + "inventory.InventoryDetailActivity");
        waitFor(() -> find(detail.getWindow().getDecorView(), "Z9") != null);
        for (String entered : new String[]{"Zeta", "Z9", "256" + add.getString(R.string.hq), "Red"}) {
            assertTrue(entered, find(detail.getWindow().getDecorView(), entered) != null);
        }
        com.google.gson.JsonArray products = backend.store.data("stock").getAsJsonArray("products");
        assertEquals("Zeta Z9 256" + add.getString(R.string.hq) + " Red", products.get(products.size() - 1).getAsJsonObject().get("productName").getAsString());
        com.google.gson.JsonArray brands = backend.store.data("stock").getAsJsonArray("brands");
        com.google.gson.JsonArray models = backend.store.data("stock").getAsJsonArray("models");
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("brandId", "brandName", "brandNameEn", "brandType", "logoUrl", "companyId", "skus")),
                brands.get(brands.size() - 1).getAsJsonObject().keySet()); // the row's fields, not the request's
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("modelId", "modelName", "modelNameEn", "brandId", "productType", "companyId", "skus")),
                models.get(models.size() - 1).getAsJsonObject().keySet());
        assertEquals(products.get(products.size() - 1).getAsJsonObject().get("categoryId").getAsString(),
                choose(add, R.id.xc, "Red", null).getStringExtra("cId")); // the new colour, chosen again, has the product's id
    }
}
