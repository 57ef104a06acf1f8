package com.jalnovia.app.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jalnovia.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Real-name registration of a pre-sold SIM kit from the open-card menu, in the
 * number-only mode (switch4app_realname_isauth 0): number check, package kept, the chain, the
 * first service password changed, the success guide.
 */
@RunWith(RobolectricTestRunner.class)
public class CardActivateTest extends ChainSteps {
    private static final String CA = "com.jalnovia.app.mvp.module.opencard.cardactivate.";

    @Test
    public void kitIsRegisteredAndItsPasswordChanged() throws Exception {
        serverSwitch("switch4app_realname_isauth", 0); // the number-only mode
        Activity menu = openCardMenu().get();
        menuItem(menu, R.string.a01);
        Activity tel = next(menu, CA + "CardTelActivity");
        type(tel, R.id.qr, "13900000001");
        click(tel, R.id.ajo);
        Activity pkg = next(tel, CA + "CardPkgChangeActivity");
        waitFor(() -> filled(pkg, R.id.ai2));
        clickText(pkg, pkg.getString(R.string.oc1_keep_package));
        Activity read = next(pkg, RN + "RealNameReadCardActivity");
        readCard(read, card("王五", "440101199202023456", "0"));
        click(read, R.id.agy);
        Activity tip = photosAndSubmit(read);
        JsonObject cust = backend.store.data("opencard").getAsJsonObject("customers").getAsJsonObject("13900000001");
        assertTrue(cust.get("realName").getAsBoolean());
        assertEquals("440101199202023456", cust.get("certId").getAsString());
        click(tip, R.id.xz);
        Activity pwd = next(tip, CA + "CardPwdModifyActivity");
        assertEquals("13900000001", text(pwd, R.id.a5a));
        type(pwd, R.id.ai6, "123456");
        type(pwd, R.id.ai9, "582046");
        type(pwd, R.id.aib, "582046");
        click(pwd, R.id.aid);
        Activity done = next(pwd, CA + "CardTipActivity");
        assertEquals("582046", cust.get("password").getAsString());
        click(done, R.id.xz);
        assertEquals(CA + "CardSuccessGuideActivity", nextStarted(done).getComponent().getClassName());
    }

    /** The default password mode: a secondary card is sent to its own menu, a kit with its password goes on to the card reading. */
    @Test
    public void passwordModeRefusesASecondaryCard() throws Exception {
        Activity menu = openCardMenu().get();
        menuItem(menu, R.string.a01);
        Activity tel = next(menu, CA + "CardTelActivity");
        type(tel, R.id.qr, "13900000004");
        type(tel, R.id.j4, "222333");
        click(tel, R.id.ajo);
        waitFor(() -> toast() != null && toast().startsWith("号码为万能副号"));
        assertEquals("号码为万能副号，请到“万能副卡”菜单进行绑定激活", toast());
        type(tel, R.id.qr, "13900000001");
        type(tel, R.id.j4, "123456");
        click(tel, R.id.ajo);
        next(tel, RN + "RealNameReadCardActivity");
    }

    /** A menu that asks the clerk's own card first (type 1001): another person's card is refused, the clerk's opens it. */
    @Test
    public void menuAskingForTheClerksOwnCardOpensWithIt() throws Exception {
        backend.store.data("opencard").getAsJsonArray("identityAuthMenus").add("CUSTOMER_IDENTITY");
        Activity menu = openCardMenu().get();
        menuItem(menu, R.string.a01);
        Activity read = next(menu, RN + "RealNameReadCardActivity");
        readCard(read, card("张三", "440101199001011234", "1"));
        click(read, R.id.agy);
        assertToast("身份证与工号登记信息不一致");
        read.onBackPressed(); // the clerk leaves the card screen and taps the menu again
        menuItem(menu, R.string.a01);
        Activity own = next(menu, RN + "RealNameReadCardActivity");
        readCard(own, card("测试店员", "440101198001010011", "1"));
        click(own, R.id.agy);
        next(own, CA + "CardTelActivity");
    }
}
