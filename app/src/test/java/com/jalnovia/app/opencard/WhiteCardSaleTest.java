/*
 * Sells a white-card number end to end. The backend switch turns the sale on. The type screen asks
 * for a package by result, and the test launches that package screen by hand and hands its result
 * back. It picks a number and offer, reads the buyer's card back into the select screen, and sets
 * the password and SIM. Then come the photos and the agent's approval. Last it checks the SIM, the
 * number's state and the success screen.
 */
package com.jalnovia.app.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * A prepaid white-card number sold from the open-card menu: card type, package,
 * a number locked, the buyer's card read, the free order saved, the service password and SIM,
 * the chain's photos, the remote agent's video check, the number opened.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteCardSaleTest extends ChainSteps {
    /**
     * The screens' common prefix, joined with each class name.
     */
    private static final String N = "com.jalnovia.app.mvp.module.opencard.number.";

    @Test
    public void freeNumberIsSoldAndOpened() throws Exception {
        // the e-sign switches the main screen loads, with the white-card sale on
        backend.store.data("store").getAsJsonObject("esignSwitches").addProperty("switch4_whitecard_free", 1);
        Activity menu = openCardMenu().get();
        menuItem(menu, R.string.zv);
        Activity type = next(menu, N + "NumberTypeActivity");
        waitFor(() -> find(type.getWindow().getDecorView(), "普通号") != null);
        clickText(type, "普通号");
        // askedFor captures the intent the type screen started for a result, and the package
        // screen is launched with that same intent.
        ShadowActivity.IntentForResult asked = askedFor(type, N + "NumberPackageActivity");
        Activity pkg = launch(N + "NumberPackageActivity", asked.intent).get();
        waitFor(() -> filled(pkg, R.id.agx));
        assertEquals("已选择动感地带18元套餐", text(pkg, R.id.agx));
        android.widget.ImageView picture = pkg.findViewById(R.id.ed); // the package's picture, fetched from its url
        // The backend's package image is decoded and one pixel sampled, so the picture shown can
        // be compared with it.
        int served = android.graphics.BitmapFactory.decodeStream(backend.Backend.class.getResourceAsStream("/backend/opencard/package-K100.png")).getPixel(1, 1);
        // This gives 0 until a bitmap is set, so the wait below ends only once the fetched image
        // is shown.
        java.util.function.IntSupplier shown = () -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                ? ((android.graphics.drawable.BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(1, 1) : 0;
        waitFor(() -> shown.getAsInt() == served);
        assertEquals(served, shown.getAsInt());
        click(pkg, R.id.agy);
        // The package screen's result is fed back to the type screen, which then opens the number
        // selection.
        shadowOf(type).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(pkg).getResultIntent());
        // The controller is kept so the card reader's intent can be delivered to this same screen
        // later.
        ActivityController<? extends Activity> selectC = follow(type, N + "NumberSelectActivity");
        Activity select = selectC.get();
        assertFalse(select.findViewById(R.id.ahg).isShown()); // no number, no price: no pay row
        tapOnScreen(select.findViewById(R.id.agy)); // 下一步 before a number is chosen does nothing
        assertTrue(nextStarted(select) == null);
        click(select, R.id.ah7);
        // The dialog lists numbers spaced 3-4-4, while the backend keys them unspaced, as
        // 13500000002 at the end.
        waitFor(() -> find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "135 0000 0002") != null);
        clickText(select, "135 0000 0002");
        waitFor(() -> filled(select, R.id.ah9));
        assertEquals("135 0000 0002", text(select, R.id.ah9));
        // the package's offers show, the first chosen with its description and monthly fee
        assertEquals(android.view.View.VISIBLE, select.findViewById(R.id.aha).getVisibility());
        waitFor(() -> find(select.findViewById(R.id.ahb), "流量加油包") != null);
        assertEquals("新入网每月返还话费10元，共12个月。", text(select, R.id.ahc));
        assertEquals("0元", text(select, R.id.ab0));
        click(select, R.id.ahd);
        Activity read = next(select, RN + "RealNameReadCardActivity");
        readCard(read, card("孙八", "440101198808083456", "1"));
        click(read, R.id.agy);
        // The card reader restarts the select screen, and after idling the buyer's name has been
        // filled in.
        Intent withCard = nextStarted(read);
        selectC.newIntent(withCard);
        idle();
        assertEquals("孙八", text(select, R.id.ac9));
        type(select, R.id.ahe, "13912340000");
        click(select, R.id.agy);
        Activity pwd = next(select, N + "NumberPasswordActivity");
        type(pwd, R.id.j4, "246813");
        type(pwd, R.id.agr, "246813");
        type(pwd, R.id.ah2, "89860000000000000011");
        click(pwd, R.id.ah3);
        // The photos are sent from the face screen that the password step opens.
        Activity tip = submitPhotos(next(pwd, RN + "RealNameFaceRecognitionActivity"));
        assertEquals("孙八的人像与证件照比对一致", text(tip, R.id.xw)); // the manual-check tip names the customer
        click(tip, R.id.xz);
        Activity video = next(tip, RN + "RealNameTipActivity");
        click(video, R.id.xz);
        // The agent approves, so the success screen follows.
        agentDecides(video, true);
        Activity done = next(video, N + "NumberSuccessActivity");
        JsonObject cust = backend.store.data("opencard").getAsJsonObject("customers").getAsJsonObject("13500000002");
        // The SIM typed on the password screen is stored for the sold number, whose state becomes
        // opened.
        assertEquals("89860000000000000011", cust.get("simid").getAsString());
        assertEquals("opened", backend.store.data("opencard").getAsJsonObject("whiteNumbers").getAsJsonObject("13500000002").get("state").getAsString());
        assertTrue(find(done.getWindow().getDecorView(), "13500000002") != null);
    }
}
