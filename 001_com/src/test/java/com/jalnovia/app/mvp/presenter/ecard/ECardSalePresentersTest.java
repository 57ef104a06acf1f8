package com.jalnovia.app.mvp.presenter.ecard;

import static org.junit.Assert.assertEquals;

import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.presenter.BackendHarness;

import java.util.List;

import org.junit.Test;

/**
 * Electronic white-card sale as its screens drive it: numbers by pattern, price and brand, the
 * number locked, the SIM's IMSI, the number written to the SIM; a number already locked and a SIM
 * locked to another segment are refused.
 */
public class ECardSalePresentersTest extends BackendHarness {

    @Test
    public void numberIsLockedAndWrittenToTheSim() throws Exception {
        BrandNumberPresenter numbers = new BrandNumberPresenter(host, view(BrandNumberContract.View2.class));
        numbers.queryCardNumbers("139", "0-50", "1", 1, 10);
        List<?> list = (List<?>) answer("showCardNumbers");
        assertEquals(1, list.size());
        String num = ((QueryParam) list.get(0)).getName();
        assertEquals("13900002222", num);
        numbers.enableCard(num);
        assertEquals(true, answer("onEnableResult"));
        numbers.enableCard(num);
        assertEquals(false, answer("onEnableResult"));

        ImsiPresenter imsi = new ImsiPresenter(host, view(ImsiContract.View2.class));
        imsi.fetchImsi(num, "89860098765432100002");
        assertEquals(null, answer("showImsi"));
        imsi.fetchImsi(num, "89860098765432100001");
        String value = (String) answer("showImsi");
        imsi.bindSim(num, "89860098765432100001", value);
        assertEquals(true, answer("onBindResult"));
        imsi.bindSim(num, "89860098765432100001", value);
        assertEquals(false, answer("onBindResult"));
    }
}
