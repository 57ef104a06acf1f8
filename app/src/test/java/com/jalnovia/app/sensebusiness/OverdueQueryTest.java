/*
 * Tests listing a customer's overdue fees. It first adds a second number in arrears under the same
 * certificate. It then opens the customer-service menu entry and runs the real-name chain: card
 * read, photos, and a passed remote check. Returning to the menu starts the overdue screen, which
 * lists every number of that certificate. The second test launches the overdue screen with no
 * chain and expects the identity error toast.
 */
package com.jalnovia.app.sensebusiness;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.jalnovia.app.R;
import com.jalnovia.app.opencard.MenuTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A customer's overdue fees from the customer-service menu: the real-name chain
 * (type 12: card, photos, the face check, the remote agent's check), then the numbers in
 * arrears of the card read.
 */
@RunWith(RobolectricTestRunner.class)
public class OverdueQueryTest extends MenuTestBase {
    private static final String OVERDUE = "com.jalnovia.app.mvp.module.sensebusiness.custoverdue.CustomerOverDueActivity";

    @Test
    public void numbersInArrearsOfTheCardAreListed() throws Exception {
        // The certificate matches the card read at 400, so this number is listed beside the
        // customer's own.
        backend.store.data("opencard").getAsJsonObject("customers").add("13900000066", com.google.gson.JsonParser.parseString(
                "{region:GZ,realName:true,certId:'440101199001011234',name:'张三',overdue:'12.00'}")); // a second number in arrears
        ActivityController<? extends Activity> menu = openMenu(PasswordResetTest.MENU);
        tap(menu.get(), R.string.zj);
        Activity read = next(menu.get(), RN + "RealNameReadCardActivity");
        readCard(read, card("张三", "440101199001011234", "1"));
        click(read, R.id.agy);
        Activity passed = remoteCheck(photosAndSubmit(read), true);
        returnTo(passed, menu);
        // The overdue screen is started from the menu only after the chain's result returns there.
        Activity overdue = next(menu.get(), OVERDUE);
        waitFor(() -> find(overdue.getWindow().getDecorView(), "欠费58.50元") != null);
        assertEquals(true, find(overdue.getWindow().getDecorView(), "欠费58.50元") != null);
        assertEquals(true, find(overdue.getWindow().getDecorView(), "欠费12.00元") != null); // every row drawn
        // The screen shows the number and the certificate masked.
        assertEquals("139****0002", text(overdue, R.id.ay5));
        assertEquals("44*************34", text(overdue, R.id.a7n));
        ((android.view.View) find(overdue.getWindow().getDecorView(), "欠费12.00元").getParent()).performClick(); // a row opens its number's arrears
        assertEquals(true, app.framework.base.webview.WebPage.load(backend, next(overdue, app.framework.base.webview.WebTestBase.WEB))
                .contains("号码13900000066欠费12.00元"));
    }

    @Test
    public void withoutTheChainsCardNothingIsAsked() throws Exception {
        atMain();
        // Without the chain, no card is passed in, so the screen refuses at once.
        launch(OVERDUE, null);
        assertEquals("身份信息错误，请退出重新扫描身份证", toast());
    }
}
