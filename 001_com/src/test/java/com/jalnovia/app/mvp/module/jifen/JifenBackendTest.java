package com.jalnovia.app.mvp.module.jifen;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.app.jaf.nohttp.HttpResponse;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.GetAvailableAmountGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryGiftListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryIntegralAndExchangeRecordsGsonBean;
import com.jalnovia.app.mvp.module.erp.BackendCalls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Redeeming points as the points screens send it: a gift costs its points, too few are refused, the exchange is in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JifenBackendTest extends BackendCalls {
    private static final String BASE = "/integral/integralManage/";

    @Test
    public void exchangeGift() throws Exception {
        QueryGiftListGsonBean.GiftInfoListBean cheap = send(BASE + "queryGiftList.jsps", new QueryGiftListGsonBean()).getGiftInfoList().get(0);
        assertEquals("300", send(BASE + "getAvailableAmount.jsps", new GetAvailableAmountGsonBean()).getAvailableAmount());

        assertEquals("积分不足", send(BASE + "exchangeGift.jsps", new HttpResponse(), "sid", "G2", "quota", "1000").getRetmsg());
        assertEquals("兑换成功", send(BASE + "exchangeGift.jsps", new HttpResponse(), "sid", cheap.getSid(), "quota", cheap.getAmount()).getRetmsg());
        assertEquals("100", send(BASE + "getAvailableAmount.jsps", new GetAvailableAmountGsonBean()).getAvailableAmount());
        assertEquals(1, send(BASE + "queryGiftList.jsps", new QueryGiftListGsonBean()).getGiftInfoList().get(0).getHasExchanged());
        assertEquals("积分不足", send(BASE + "exchangeGift.jsps", new HttpResponse(), "sid", cheap.getSid(), "quota", cheap.getAmount()).getRetmsg());

        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        QueryIntegralAndExchangeRecordsGsonBean history = send(BASE + "queryIntegralAndExchangeRecords.jsps",
                new QueryIntegralAndExchangeRecordsGsonBean(), "dateFrom", today, "dateTo", today);
        assertEquals(cheap.getGiftName(), history.getExchangeGiftList().get(0).getExchange());
        assertEquals("200", history.getExchangeGiftList().get(0).getIntegralamount());
    }
}
