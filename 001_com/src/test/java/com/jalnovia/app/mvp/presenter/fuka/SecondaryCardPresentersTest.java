package com.jalnovia.app.mvp.presenter.fuka;

import static org.junit.Assert.assertEquals;

import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FuKa2GetAffiliateCardBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FukaAuthAndQueryInfoGsonBean;
import com.jalnovia.app.mvp.model.request.FukaApi;
import com.jalnovia.app.mvp.presenter.BackendHarness;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * Multi-function secondary card: the customer's SMS login (a wrong code refused), the main
 * number's consent code (a wrong one refused), the
 * secondary number added, its card plan, then the discount offer (once only).
 */
public class SecondaryCardPresentersTest extends BackendHarness {

    @Test
    public void secondaryCardIsAddedWithItsPlanAndOffer() throws Exception {
        String main = "13900000003", sec = "13800000013";
        SmsCodePresenter auth = new SmsCodePresenter(host, view(SmsCodeContract.View2.class));
        auth.sendSmsCode(main);
        assertEquals(true, answer("onSendSmsResult"));
        auth.removeSecMember(main, "x");
        assertEquals(false, answer("onSmsCodeChecked"));
        auth.sendSmsCode(main);
        assertEquals(true, answer("onSendSmsResult"));
        auth.removeSecMember(main, backend.store.smsCodes.get(main));
        assertEquals(true, answer("onSmsCodeChecked"));

        PasswordChangePresenter add = new PasswordChangePresenter(host, view(PasswordChangeContract.View2.class));
        add.verifySmsCode(main);
        assertEquals(true, answer("onVerifySmsResult"));
        Map<String, String> params = new HashMap<>();
        params.put("mainNumber", main);
        params.put("secMemberNumber", sec);
        params.put("password", "123456");
        params.put("smsCode", "x");
        // what the confirmation dialog's OK button sends
        FukaApi.addSecMember(host, add.addSecMemberCallback, params);
        assertEquals(false, answer("onSecMemberAdded"));
        params.put("smsCode", backend.store.smsCodes.get(main));
        FukaApi.addSecMember(host, add.addSecMemberCallback, params);
        assertEquals(true, answer("onSecMemberAdded"));

        new AuthInfoPresenter(host, view(AuthInfoContract.View2.class)).loadAuthInfo(main);
        assertEquals(sec, ((FukaAuthAndQueryInfoGsonBean) answer("showAuthInfo")).getSecMembers().get(0).getMobileNumber());

        AffiliateCardPresenter cards = new AffiliateCardPresenter(host, view(AffiliateCardContract.View2.class));
        cards.loadAffiliateCards(main);
        String plan = ((FuKa2GetAffiliateCardBean) answer("showAffiliateCards")).getAffiliateTypes().get(1).getAffiliateCards().get(0).getPlanid();
        cards.addAffiliateCard(main, sec, plan);
        answer("onAffiliateAdded");

        FukaPlanPresenter offers = new FukaPlanPresenter(host, view(MarketPlanContract.View2.class));
        offers.checkMarketPlan(main, "M001");
        assertEquals(true, answer("onMarketPlanResult"));
        offers.checkMarketPlan(main, "M001");
        assertEquals(false, answer("onMarketPlanResult"));
    }
}
