package com.jalnovia.app.mvp.presenter.fuka;

import static org.junit.Assert.assertEquals;

import com.jalnovia.app.mvp.model.request.FukaApi;
import com.jalnovia.app.mvp.presenter.BackendHarness;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Multi-function secondary card, the add paths the screens do not take: an add before the main
 * number's SMS login is refused; after it, the main number's consent code (the add screen's hidden
 * code row) refused when wrong.
 */
public class SecondaryCardPresentersTest extends BackendHarness {

    @Test
    public void addNeedsTheLoginAndARightConsentCode() throws Exception {
        String main = "13900000003";
        PasswordChangePresenter add = new PasswordChangePresenter(host, view(PasswordChangeContract.View2.class));
        Map<String, String> params = new HashMap<>();
        params.put("mainNumber", main);
        params.put("secMemberNumber", "13800000013");
        params.put("password", "123456");
        params.put("smsCode", "");
        // what the confirmation dialog's OK button sends
        FukaApi.addSecMember(host, add.addSecMemberCallback, params);
        assertEquals(false, answer("onSecMemberAdded"));

        SmsCodePresenter auth = new SmsCodePresenter(host, view(SmsCodeContract.View2.class));
        auth.sendSmsCode(main);
        assertEquals(true, answer("onSendSmsResult"));
        auth.removeSecMember(main, backend.store.smsCodes.get(main));
        assertEquals(true, answer("onSmsCodeChecked"));
        add.verifySmsCode(main);
        assertEquals(true, answer("onVerifySmsResult"));
        params.put("smsCode", backend.store.smsCodes.get(main).equals("000000") ? "111111" : "000000");
        FukaApi.addSecMember(host, add.addSecMemberCallback, params);
        assertEquals(false, answer("onSecMemberAdded"));
        assertEquals(false, backend.store.data("fuka").getAsJsonObject("mains").getAsJsonObject(main).getAsJsonArray("secMembers").size() > 0);
    }
}
