package com.jalnovia.app.mvp.module.broadband;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.google.gson.JsonObject;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 12 job 6: mobile-broadband real-name from the hub: the number's SMS code, the card read
 * (auth type 10; the chain's result, the card, is fed in), the owner stored, the tip shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadbandPhoneRealNameTest extends BroadbandHubBase {
    private static final String READ = "com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity";

    private Activity auth() throws InterruptedException {
        return open(hub(), R.string.ur, BB + "broadbandphone.BroadbandPhoneAuthActivity");
    }

    @Test
    public void ownerRegistered() throws Exception {
        Activity auth = auth();
        type(auth, R.id.j3, "13800000001");
        type(auth, R.id.a39, code(auth, R.id.a3_, "13800000001"));
        click(auth, R.id.a3a);
        waitFor(() -> nextStarted(auth) != null);
        Activity read = follow(auth, READ).get();
        IdCard card = new IdCard();
        card.idName = "李四";
        card.idCardNo = "440101199202020022";
        card.idAddress = "广州市天河区";
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", card);
        RealNameManager.getInstance().startVerifyFlow((AppActivity) read, null, null);
        waitFor(() -> nextStarted(read) != null);
        Activity tip = follow(read, "com.jalnovia.app.mvp.module.opencard.realname.RealNameTipActivity").get();
        assertEquals(tip.getString(R.string.a36), text(tip, R.id.xz));
        JsonObject stored = backend.store.data("broadband").getAsJsonObject("realNames").getAsJsonObject("13800000001");
        assertEquals("440101199202020022", stored.get("certId").getAsString());
    }

    @Test
    public void wrongCodeAndNumberWithoutMobileBroadband() throws Exception {
        Activity auth = auth();
        type(auth, R.id.j3, "13800000001");
        code(auth, R.id.a3_, "13800000001");
        type(auth, R.id.a39, "000000");
        click(auth, R.id.a3a);
        assertToast("验证码错误或已失效");
        type(auth, R.id.j3, "13900000009");
        click(auth, R.id.a3a);
        assertToast("该号码未开通手机宽带");
        assertTrue(nextStarted(auth) == null);
    }
}
